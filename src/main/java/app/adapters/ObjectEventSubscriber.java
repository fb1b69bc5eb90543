/*
 * Event subscriber holding one target. On trigger(), type 0 casts the target to a1_2 and the event
 * to f5_2 for a1_2.h, and any other value casts them to g0_2 and m4_2 for g0_2.e.
 */
package app.adapters;

import bo.app.a1_2;
import bo.app.f5_2;
import bo.app.g0_2;
import bo.app.m4_2;

import com.appboy.events.IEventSubscriber;

public final class ObjectEventSubscriber implements IEventSubscriber {

    public final int type;

    public final Object target;

    public ObjectEventSubscriber(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // com.appboy.events.IEventSubscriber
    public final void trigger(Object obj) {
        switch (this.type) {
            case 0:
                a1_2.h((a1_2) this.target, (f5_2) obj);
                return;
            default:
                g0_2.e((g0_2) this.target, (m4_2) obj);
                return;
        }
    }
}
