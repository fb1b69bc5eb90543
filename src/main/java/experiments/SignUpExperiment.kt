package experiments

import settings.SettingsStore

/** The sign-up route experiment: an install joins group A, B or C at random once and keeps it. */
object SignUpExperiment {
    private const val KEY = "signUpExperimentGroup"

    @JvmStatic
    fun getVariant() = this

    fun currentGroup(): String? {
        val prefs = SettingsStore.sharedPreferences
        return prefs.getString(KEY, null) ?: listOf("A", "B", "C").random().also { prefs.edit().putString(KEY, it).apply() }
    }
}
