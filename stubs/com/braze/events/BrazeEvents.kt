// Stand-in for the Braze SDK's events: content cards updated, SDK data wiped, in-app message arrived.
package com.braze.events

import com.braze.models.inappmessage.IInAppMessage

class ContentCardsUpdatedEvent
class SdkDataWipeEvent
class InAppMessageEvent(val inAppMessage: IInAppMessage)
