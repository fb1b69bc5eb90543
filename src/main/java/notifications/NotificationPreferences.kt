package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import settings.SettingsStore

/** What the user wants to receive: the newsletter and push notifications, kept in the settings. */
class NotificationPreferences {
    fun wantsNewsletter() = SettingsStore.sharedPreferences.getBoolean("wantsNewsletter", false)
    fun setWantsNewsletter(wants: Boolean) = SettingsStore.sharedPreferences.edit().putBoolean("wantsNewsletter", wants).apply()
    fun wantsPushNotifications() = SettingsStore.sharedPreferences.getBoolean("wantsPush", false)
    fun setWantsPushNotifications(wants: Boolean) = SettingsStore.sharedPreferences.edit().putBoolean("wantsPush", wants).apply()
}

class NotificationSettingsViewModel : ViewModel() {
    /** Whether the system lets this app post notifications. */
    fun arePushNotificationsEnabled(context: Context) = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
