/*
 * Activity extension properties for the notification settings layout; each access calls
 * findViewById again, so no view is cached.
 */
package kotlinx.android.synthetic.main.notification_settings_view

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.app.tgtg.R

// Views of layout notification_settings_view, as the retired kotlin-android-extensions plugin exposed them.
val Activity.newsletterSwitch: CompoundButton get() = findViewById(R.id.newsletterSwitch)
/**
 * Typed CompoundButton so checked-change listeners can be attached.
 */
val Activity.notificationsSwitch: CompoundButton get() = findViewById(R.id.notificationsSwitch)
val Activity.tvPushNotifications: TextView get() = findViewById(R.id.tvPushNotifications)
/**
 * The same names exist in other layout packages; the import chosen decides which layout is meant.
 */
val Activity.tvToolbarTitle: TextView get() = findViewById(R.id.tvToolbarTitle)
val Activity.ivToolbarBack: View get() = findViewById(R.id.ivToolbarBack)
