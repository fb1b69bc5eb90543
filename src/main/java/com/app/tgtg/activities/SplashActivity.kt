package com.app.tgtg.activities

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.activity.updateStartupData
import app.session.ServerMessage
import app.session.ServerMessageState
import app.session.Session
import app.splash.SplashViewModel
import com.app.tgtg.R
import com.app.tgtg.activities.access.landing.LandingActivity
import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.launch

/** The launcher: syncs the startup data, then opens the landing screen, or the main one for a signed-in user, and the server's message above it. */
class SplashActivity : BaseActivity() {
    var startupViewModel: SplashViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        startupViewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        launch {
            updateStartupData(this@SplashActivity, true)
            val next = if (Session.instance.isLoggedIn() == true) MainActivity::class.java else LandingActivity::class.java
            startActivity(Intent(this@SplashActivity, next))
            // The server's message opens above the next screen
            Session.instance.appSettings.let { ServerMessageState.instance.update(it.messageUrl?.let(::ServerMessage), it.blockApp) }
            finish()
        }
    }
}
