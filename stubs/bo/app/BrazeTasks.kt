// Stand-in for Braze internals (shrinker names): the managers whose static bodies are the SDK's event
// and task callbacks, and the event types they take; with no Braze backend they have nothing to do.
package bo.app

import com.appboy.events.IEventSubscriber

class q0_2; class x5_2; class f5_2; class g6_2; class v5_2; class b5_2; class c5_2; class x4_2
class l4_2; class m4_2; class t5_2; class u5_2; class y4_2; class r1_2; class u1_2; class v2_2; class t1_2

class a1_2 {
    companion object {
        @JvmStatic fun a(m: a1_2, e: q0_2) {}
        @JvmStatic fun g(m: a1_2, e: g6_2) {}
        @JvmStatic fun h(m: a1_2, e: f5_2) {}
        @JvmStatic fun j(m: a1_2, e: v5_2) {}
        @JvmStatic fun n(m: a1_2, e: x5_2) {}
    }
}

class g0_2 {
    companion object {
        @JvmStatic fun a(m: g0_2, e: b5_2) {}
        @JvmStatic fun b(m: g0_2, e: c5_2) {}
        @JvmStatic fun c(m: g0_2, e: x4_2) {}
        @JvmStatic fun d(m: g0_2, e: l4_2) {}
        @JvmStatic fun e(m: g0_2, e: m4_2) {}
    }
}

class z5_2 {
    companion object {
        @JvmStatic fun b(m: z5_2, e: t5_2) {}
        @JvmStatic fun d(m: z5_2, e: u5_2) {}
    }
}

class n_2 { companion object { @JvmStatic fun a(m: n_2, e: y4_2) {} } }
class j6_2 { companion object { @JvmStatic fun a(m: j6_2) {} } }
class f1_2 { companion object { @JvmStatic fun a(m: f1_2, task: fe.g_2) {} } }

class e_2 {
    companion object {
        @JvmStatic fun a(m: e_2, items: List<*>) {}
        @JvmStatic fun b(m: e_2, e: r1_2) {}
    }
}

/** Orders two cached items; equal here, as no item carries data. */
class a6_2 { companion object { @JvmStatic fun a(x: v2_2, y: v2_2): Int = 0 } }

/** Delivers one event to its subscriber. */
class b1 { companion object { @JvmStatic fun <T> a(subscriber: IEventSubscriber<T>, event: T) = subscriber.trigger(event) } }
