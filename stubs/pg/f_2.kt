// Stand-in for FirebaseCrashlytics (shrinker name): a() is getInstance, b(message) log, kept in memory.
package pg

class f_2 private constructor() {
    val logs = mutableListOf<String>()

    fun b(message: String) { logs += message }

    companion object {
        private val instance = f_2()
        @JvmStatic fun a() = instance
    }
}
