// Stand-in for datatransport's Uploader (shrinker name): its event store (c); c.T(context) asks the
// store about the events waiting for that context.
package jc

import fc.i_2

class k_2(@JvmField val c: Store) {
    fun interface Store { fun T(context: i_2): Any? }
}
