package com.app.tgtg

import android.app.Application
import app.injection.AppComponent
import app.session.Session
import com.google.android.gms.common.GoogleApiAvailability
import dagger.hilt.internal.GeneratedComponentManager
import settings.SettingsStore

/** The app: restores the session and holds the one injection component of every screen. */
class MainApplication : Application(), GeneratedComponentManager<Any> {
    private val component by lazy { AppComponent() }

    override fun onCreate() {
        super.onCreate()
        SettingsStore.init(this)
        val playServices = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == 0
        SettingsStore.appsettings.edit().putBoolean("_googlePlayAvailable", playServices).apply()
        Session.instance.load(this)
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(app.adapters.SharedCallbacks.ERROR_CONSUMER)
        androidkeystore.AndroidKeyStoreProvider.install()
    }

    override fun generatedComponent(): Any = component

    companion object {
        /** Read by handlers to make sure this class is initialized. */
        const val defaultValue = 0
    }
}
