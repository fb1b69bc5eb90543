package newsletter

import android.widget.CompoundButton
import app.session.Session
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity

/** Kind 1: the newsletter switch stores whether the user wants the newsletter. */
class NewsletterCheckedChangeListener(private val activity: NotificationSettingsActivity, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) =
        Session.instance.preferences.setWantsNewsletter(checked)
}
