/*
 * Builds the profile menu at runtime: one styled TextView per entry of a title-to-intent map,
 * added in map order to llContent. Each tap starts its screen for result with request code 1 and a
 * right-to-left slide. onActivityResult then checks only the result code and shows a toast when an
 * edit screen reports 1004. The three edit entries all open EditDataActivity and differ only in
 * the TYPE extra.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.activity.BaseActivity
import app.activity.setToolbar
import app.checkout.ViewClickDispatcher
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity

/** The user's profile: a menu leading to the edit screens, notifications, hidden stores and privacy. */
class ProfileActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screens_simple)
        setToolbar(R.string.screens_profile, ViewClickDispatcher(this, 5))
        val menu = findViewById<LinearLayout>(R.id.llContent)
        // A local helper so the three edit entries differ only in the TYPE value that
        // EditDataActivity reads.
        fun edit(type: String) = Intent(this, EditDataActivity::class.java).putExtra("TYPE", type)
        // mapOf keeps insertion order, so the menu lists the entries top to bottom as written; two
        // entries with the same title would keep only the last one.
        mapOf(
            R.string.profile_edit_name_title to edit(EditDataActivity.TYPE_NAME),
            R.string.profil_edit_email_title to edit(EditDataActivity.TYPE_EMAIL),
            R.string.profile_edit_phone_title to edit(EditDataActivity.TYPE_PHONE),
            R.string.notification_settings_toolbar_title to Intent(this, NotificationSettingsActivity::class.java),
            R.string.screens_hidden_stores to Intent(this, HiddenStoresActivity::class.java),
            R.string.more_stuff_menu_item_privacy to Intent(this, PrivacyActivity::class.java),
        ).forEach { (text, screen) ->
            menu.addView(TextView(this, null, 0, R.style.ScreensMenuItem).apply {
                setText(text)
                setOnClickListener {
                    // The intents are built once in onCreate and reused on every tap.
                    startActivityForResult(screen, 1)
                    // Called right after the start so it applies to that transition.
                    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                }
            })
        }
    }

    /** An edit screen that saved (1004) says so. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any screen started for result from here that returns
        // 1004 triggers the toast.
        if (resultCode == 1004) Toast.makeText(this, R.string.screens_profile_saved, Toast.LENGTH_SHORT).show()
    }
}
