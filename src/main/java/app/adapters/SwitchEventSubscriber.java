/*
 * Event subscriber with three routes chosen by type: 0 sends a g6_2 event to a1_2.g, 1 sends an
 * x4_2 event to g0_2.c, and any other value sends a y4_2 event to n_2.a. Each route passes the
 * stored target cast to the matching class, so a wrong pairing throws ClassCastException when an
 * event arrives.
 */
package app.adapters;

import bo.app.a1_2;
import bo.app.g0_2;
import bo.app.g6_2;
import bo.app.x4_2;
import bo.app.y4_2;

import com.appboy.events.IEventSubscriber;

public final class SwitchEventSubscriber implements IEventSubscriber {

    public final int type;

    public final Object target;

    public SwitchEventSubscriber(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // com.appboy.events.IEventSubscriber
    public final void trigger(Object obj) {
        switch (this.type) {
            case 0:
                a1_2.g((a1_2) this.target, (g6_2) obj);
                return;
            case 1:
                g0_2.c((g0_2) this.target, (x4_2) obj);
                return;
            default:
                bo.app.n_2.a((bo.app.n_2) this.target, (y4_2) obj);
                return;
        }
    }
}
