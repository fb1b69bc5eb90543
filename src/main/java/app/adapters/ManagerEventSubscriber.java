/*
 * Event subscriber bound to one a1_2 instance. trigger() casts the incoming event by type, q0_2
 * for 0 and x5_2 for any other value, and passes it with the bound instance to a static a1_2
 * method.
 */
package app.adapters;

import bo.app.a1_2;
import bo.app.q0_2;
import bo.app.x5_2;

import com.appboy.events.IEventSubscriber;

public final class ManagerEventSubscriber implements IEventSubscriber {

    public final int type;

    public final a1_2 target;

    public ManagerEventSubscriber(a1_2 manager, int type) {
        this.type = type;
        this.target = manager;
    }

    @Override // com.appboy.events.IEventSubscriber
    public final void trigger(Object obj) {
        switch (this.type) {
            case 0:
                a1_2.a(this.target, (q0_2) obj);
                return;
            default:
                a1_2.n(this.target, (x5_2) obj);
                return;
        }
    }
}
