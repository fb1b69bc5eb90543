// Stand-in for the Braze SDK's content cards fragment; k and l are bodies of its event subscribers,
// which have nothing to show without a Braze backend.
package com.braze.ui.contentcards

import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.SdkDataWipeEvent

class ContentCardsFragment {
    companion object {
        @JvmStatic fun k(fragment: ContentCardsFragment, event: ContentCardsUpdatedEvent) {}
        @JvmStatic fun l(fragment: ContentCardsFragment, event: SdkDataWipeEvent) {}
    }
}
