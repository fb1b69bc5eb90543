// Stand-in for Play Core's Task (shrinker name): a finished task; f() is isSuccessful, e() getResult,
// a(listener) addOnCompleteListener.
package wf

class l_2(private val result: Any?, private val error: Exception? = null) {
    fun f() = error == null
    fun e(): Any? = result ?: throw IllegalStateException(error)
    fun a(listener: a) = apply { listener.b(this) }
}

/** Play Core's OnCompleteListener (shrinker name). */
interface a { fun b(task: l_2) }

/** Play Core's OnSuccessListener (shrinker name). */
interface c_2 { fun onSuccess(value: Any?) }
