// Stand-in for FirebaseCrashlytics (shrinker name): a() is getInstance, b(message) log.
package pg

class f_2 private constructor() {
    fun b(message: String) {}

    companion object {
        private val instance = f_2()
        @JvmStatic fun a() = instance
    }
}
