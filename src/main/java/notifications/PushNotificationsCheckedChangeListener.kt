package notifications

import android.content.Intent
import android.provider.Settings
import android.widget.CompoundButton
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity

/** Kind 2: a tap on the push switch that differs from the system state opens the app's notification settings. */
class PushNotificationsCheckedChangeListener(private val activity: NotificationSettingsActivity, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        if (!button.isPressed || checked == activity.viewModel.arePushNotificationsEnabled(activity)) return
        activity.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName))
    }
}
