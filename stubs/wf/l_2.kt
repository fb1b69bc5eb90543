// Stand-in for Play Core's Task (shrinker name): f() is isSuccessful, e() getResult.
package wf

abstract class l_2 {
    abstract fun f(): Boolean
    abstract fun e(): Any?
}

/** Play Core's OnCompleteListener (shrinker name). */
interface a { fun b(task: l_2) }

/** Play Core's OnSuccessListener (shrinker name). */
interface c_2 { fun onSuccess(value: Any?) }
