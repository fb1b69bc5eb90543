// Stand-in for the Braze SDK's in-app message web view client (shrinker name): its state listener
// (d) and whether onPageFinished was already called (f).
package h8

import java.util.concurrent.atomic.AtomicBoolean

class d_2(@JvmField val d: g8.g_2?) {
    @JvmField val f = AtomicBoolean(false)

    companion object {
        @JvmField val j = "InAppMessageWebViewClient"
    }
}
