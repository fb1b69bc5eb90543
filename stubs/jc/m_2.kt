// Stand-in for datatransport's WorkInitializer (shrinker name): its event store (b) and work
// scheduler (c); b.E() loads the active transport contexts, c.b(context, attempt) schedules uploads.
package jc

import fc.i_2

class m_2(@JvmField val b: Store, @JvmField val c: Scheduler) {
    fun interface Store { fun E(): Iterable<i_2> }
    fun interface Scheduler { fun b(context: i_2, attempt: Int) }
}
