// Stand-in for datatransport's CctTransportBackend (shrinker name): its JSON encoder (a_4) and read
// timeout (g); a is an upload request (URL, body, API key) and b_2 the response (status, redirect,
// next request wait).
package dc

import java.net.URL

class c_2(@JvmField val a_4: gh.a, @JvmField val g: Int = 40000) {
    class a(@JvmField val a: URL, @JvmField val b: ec.o_2, @JvmField val c: String?)
    class b_2(@JvmField val a: Int, @JvmField val b: URL?, @JvmField val c: Long)
}
