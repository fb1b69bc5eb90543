package app.splash

import androidx.lifecycle.ViewModel
import app.analytics.Analytics
import app.network.ApiClient
import app.session.Session
import settings.SettingsStore

/** Syncs what the app needs from the backend before its first screen. */
class SplashViewModel : ViewModel() {
    /**
     * Fetches the app settings (the onboarding switch and the server's message) and, for a
     * signed-in user, the user's data and settings. Errors reach the caller.
     */
    suspend fun syncStartupData(notificationsEnabled: Boolean) {
        Analytics.trackPushNotifications(notificationsEnabled)
        val api = ApiClient.shared.api
        val settings = api.getAppSettings()
        Session.instance.appSettings = settings
        SettingsStore.sharedPreferences.edit().putBoolean("onboardingEnabled", settings.onboardingEnabled)
            .putBoolean("trackingAvailable", settings.trackingAvailable).apply()
        if (Session.instance.isLoggedIn() == true) Session.instance.fetchUser(api)
    }
}
