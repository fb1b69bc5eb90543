package app.flags

/** Gives the app's settings. */
interface SettingsSource {
    fun getSettings(): Any?
}

/** A feature flag with its default value. */
class Flag<T>(val name: String, val default: T)

object FlagDefinitions {
    @JvmField val longFlag = Flag("long_flag", 0L)
}
