package com.app.tgtg.activities.tabmorestuff.accountdetails.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.activity.BaseActivity
import app.checkout.ViewClickDispatcher
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity

/** The user's profile: a menu leading to the hidden stores and the privacy settings. */
class ProfileActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screens_simple)
        findViewById<TextView>(R.id.tvToolbarTitle).setText(R.string.screens_profile)
        findViewById<View>(R.id.ivToolbarBack).setOnClickListener(ViewClickDispatcher(this, 5))
        val menu = findViewById<LinearLayout>(R.id.llContent)
        mapOf(
            R.string.screens_hidden_stores to HiddenStoresActivity::class.java,
            R.string.more_stuff_menu_item_privacy to PrivacyActivity::class.java,
        ).forEach { (text, screen) ->
            menu.addView(TextView(this, null, 0, R.style.ScreensMenuItem).apply {
                setText(text)
                setOnClickListener {
                    startActivity(Intent(context, screen))
                    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                }
            })
        }
    }
}
