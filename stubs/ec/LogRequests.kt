// Stand-in for datatransport's CCT log request and response (shrinker names): o_2 is a batched log
// request in JSON, m_2 a log response whose a is nextRequestWaitMillis, s_2.a(reader) parses one.
package ec

import java.io.Reader
import org.json.JSONObject

class o_2(@JvmField val json: String)

class m_2(@JvmField val a: Long)

class s_2 {
    companion object {
        @JvmStatic fun a(reader: Reader): Any = m_2(JSONObject(reader.readText()).optLong("nextRequestWaitMillis"))
    }
}
