// Stand-in for Firebase's JSON data encoder (shrinker name): a(value, writer) writes the value's JSON.
package ih

import java.io.Writer

class d_2 : gh.a {
    @Throws(com.google.firebase.encoders.EncodingException::class, java.io.IOException::class)
    fun a(value: Any, writer: Writer) {
        writer.write(if (value is ec.o_2) value.json else org.json.JSONObject.quote(value.toString()))
        writer.flush()
    }
}
