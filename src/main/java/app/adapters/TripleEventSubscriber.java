/*
 * Event subscriber that routes by type: 0 passes a v5_2 event to a1_2.j, 1 passes an l4_2 event to
 * g0_2.d, and any other value passes a t5_2 event to z5_2.b. In each route the stored target is
 * cast to the class whose static method is called.
 */
package app.adapters;

import bo.app.a1_2;
import bo.app.g0_2;
import bo.app.l4_2;
import bo.app.t5_2;
import bo.app.v5_2;
import bo.app.z5_2;

import com.appboy.events.IEventSubscriber;

public final class TripleEventSubscriber implements IEventSubscriber {

    public final int type;

    public final Object target;

    public TripleEventSubscriber(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // com.appboy.events.IEventSubscriber
    public final void trigger(Object obj) {
        switch (this.type) {
            case 0:
                a1_2.j((a1_2) this.target, (v5_2) obj);
                return;
            case 1:
                g0_2.d((g0_2) this.target, (l4_2) obj);
                return;
            default:
                z5_2.b((z5_2) this.target, (t5_2) obj);
                return;
        }
    }
}
