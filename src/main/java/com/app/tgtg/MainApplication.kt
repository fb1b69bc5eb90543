package com.app.tgtg

import android.app.Application
import app.injection.AppComponent
import app.session.Session
import settings.SettingsStore

/** The app: restores the session and holds the one injection component of every screen. */
class MainApplication : Application(), hk.b_2 {
    private val component by lazy { AppComponent() }

    override fun onCreate() {
        super.onCreate()
        SettingsStore.init(this)
        Session.instance.load(this)
    }

    override fun i(): Any = component
}
