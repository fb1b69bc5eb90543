/*
 * Dispatches an SDK event to one of three handlers picked by kind, casting target and the event to
 * the types that handler expects; kind and target must be paired at construction, or trigger fails
 * with ClassCastException.
 */
package app.adapters;

import bo.app.b5_2;
import bo.app.g0_2;

import com.appboy.events.IEventSubscriber;
import com.braze.events.ContentCardsUpdatedEvent;
import com.braze.events.SdkDataWipeEvent;
import com.braze.ui.contentcards.ContentCardsFragment;

public final class EventSubscriberAdapter
        implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public EventSubscriberAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.appboy.events.IEventSubscriber
    public final void trigger(Object obj) {
        switch (this.kind) {
            case 0:
                g0_2.a((g0_2) this.target, (b5_2) obj);
                return;
            case 1:
                ContentCardsFragment.k((ContentCardsFragment) this.target, (ContentCardsUpdatedEvent) obj);
                return;
            // Any kind besides 0 and 1 handles a data wipe on a d8.a target: its p collection is
            // emptied and v and w are reset to null.
            default:
                d8.a manager = (d8.a) this.target;
                SdkDataWipeEvent event = (SdkDataWipeEvent) obj;
                manager.p.clear();
                manager.v = null;
                manager.w = null;
                return;
        }
    }
}
