package app.config

import settings.SettingsStore

/** The onboarding experiment: an install joins variant A, B or C at random once and keeps it. */
class ExperimentConfig {
    fun onboardingVariant(): String? {
        val prefs = SettingsStore.sharedPreferences
        return prefs.getString(KEY, null) ?: listOf("A", "B", "C").random().also { prefs.edit().putString(KEY, it).apply() }
    }

    companion object {
        const val KEY = "onboardingVariant"
        @JvmField val instance = ExperimentConfig()
    }
}
