/*
 * Lets the user switch newsletter mail and push notifications, with each switch change handled by
 * a listener object created in onCreate. onCreate hides the push row when the stored
 * "_googlePlayAvailable" flag is false or missing. On every resume both switches are re-read: push
 * from the view model's check against the context, newsletter from session preferences. The saved
 * push preference is then brought in line with that check.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings

import app.analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.activity.BaseActivity
import com.app.tgtg.R
import app.fonts.FontLoader as FontUtils
import kotlinx.android.synthetic.main.notification_settings_view.*
import navigation.ToolbarBackListener
import newsletter.NewsletterCheckedChangeListener
import notifications.NotificationSettingsViewModel
import notifications.PushNotificationsCheckedChangeListener
import app.session.Session
import settings.SettingsStore
import utils.setStatusBarColor

class NotificationSettingsActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val viewModel: NotificationSettingsViewModel by viewModels(factoryProducer = { defaultViewModelProviderFactory })
    var initialized = true

    public override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notification_settings_view)
        setStatusBarColor(getWindow(), this, android.R.color.white)
        val blackFont = FontUtils.load(this, R.font.gilroy_black)
        newsletterSwitch.setTypeface(blackFont)
        notificationsSwitch.setTypeface(blackFont)
        ivToolbarBack.setOnClickListener(ToolbarBackListener(this, 4))
        newsletterSwitch.setOnCheckedChangeListener(NewsletterCheckedChangeListener(this, 1))
        notificationsSwitch.setOnCheckedChangeListener(PushNotificationsCheckedChangeListener(this, 2))
        emitContentMargins()
        // The false default means a missing key counts as unavailable. The early return skips the
        // code that makes the row visible.
        if (!SettingsStore.appsettings.getBoolean("_googlePlayAvailable", false)) {
            tvPushNotifications.setVisibility(View.GONE)
            notificationsSwitch.setVisibility(View.GONE)
            return
        }
        tvPushNotifications.setVisibility(View.VISIBLE)
        notificationsSwitch.setVisibility(View.VISIBLE)
    }

    public override fun onResume() {
        super.onResume()
        tvToolbarTitle.setText(R.string.notification_settings_toolbar_title)
        val switch = notificationsSwitch
        // setChecked on a CompoundButton calls its change listener when the state actually
        // changes, so this refresh can reach the listener registered in onCreate.
        switch.setChecked(viewModel.arePushNotificationsEnabled(this))
        newsletterSwitch.setChecked(Session.default.preferences.wantsNewsletter())
        // Example: the check returns true while the saved preference is false, so true is tracked
        // and then saved. When the two already match, nothing is tracked and the same value is
        // written again.
        val isOn = this.viewModel.arePushNotificationsEnabled(baseContext)
        if (isOn != Session.default.preferences.wantsPushNotifications()) {
            Analytics.default.trackPushNotifications(isOn)
        }
        Session.default.preferences.setWantsPushNotifications(isOn)
    }
}
