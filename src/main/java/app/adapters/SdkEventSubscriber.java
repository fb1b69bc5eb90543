/*
 * Forwards an SDK event to one of four handlers picked by kind, which is fixed at construction
 * together with target. Kinds 0 to 2 pass target and event to methods on g0_2, z5_2 and
 * ContentCardsFragment; any other kind treats target as d8.a and hands it the in-app message. A
 * mismatched kind, target or event type surfaces as ClassCastException.
 */
package app.adapters;

import bo.app.c5_2;
import bo.app.g0_2;
import bo.app.u5_2;
import bo.app.z5_2;

import com.appboy.events.IEventSubscriber;
import com.braze.events.InAppMessageEvent;
import com.braze.events.SdkDataWipeEvent;
import com.braze.ui.contentcards.ContentCardsFragment;

import java.util.Objects;

public final class SdkEventSubscriber
        implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public SdkEventSubscriber(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.appboy.events.IEventSubscriber
    public final void trigger(Object obj) {
        switch (this.kind) {
            case 0:
                g0_2.b((g0_2) this.target, (c5_2) obj);
                return;
            case 1:
                z5_2.d((z5_2) this.target, (u5_2) obj);
                return;
            case 2:
                ContentCardsFragment.l((ContentCardsFragment) this.target, (SdkDataWipeEvent) obj);
                return;
            default:
                d8.a manager = (d8.a) this.target;
                InAppMessageEvent inAppMessageEvent = (InAppMessageEvent) obj;
                String tag = d8.a.x;
                // requireNonNull makes a null target fail with NullPointerException here, before b
                // is called with the event's in-app message.
                Objects.requireNonNull(manager);
                manager.b(inAppMessageEvent.getInAppMessage());
                return;
        }
    }
}
