package com.app.tgtg.activities.tabmorestuff.accountdetails

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.activity.BaseActivity
import app.activity.setToolbar
import app.network.ApiClient
import app.session.Session
import app.ui.listeners.ButtonClickDispatcher
import com.app.tgtg.R
import com.app.tgtg.activities.access.landing.LandingActivity
import kotlinx.coroutines.launch

/** The account details screen, left through its toolbar's back arrow; its logout ends the session. */
class AccountDetailsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_details_view)
        setToolbar(R.string.account_details_title, ButtonClickDispatcher(this, 3))
        findViewById<View>(R.id.btnLogout).setOnClickListener { logout() }
    }

    /** Signs out on the server (locally even when that fails) and opens the landing screen in a new task. */
    private fun logout() = launch {
        runCatching { ApiClient.shared.api.logout() }
        Session.instance.clear()
        startActivity(Intent(this@AccountDetailsActivity, LandingActivity::class.java).putExtra("fromLogout", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}
