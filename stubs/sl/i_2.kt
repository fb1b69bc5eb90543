// Shrinker name of kotlin's StringsKt: v(a, b, ignoreCase) is equals.
package sl

class i_2 { companion object { @JvmStatic fun v(a: String?, b: String?, ignoreCase: Boolean) = a.equals(b, ignoreCase) } }
