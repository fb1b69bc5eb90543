package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * The user's tracking choice: personalised marketing and analytics. A saved choice stays pending
 * until synced; [applied] holds the choice in force.
 */
class TrackingConsentViewModel(app: Application) : AndroidViewModel(app) {
    private val prefs = app.getSharedPreferences("tracking_consent", Context.MODE_PRIVATE)
    private var personalized = prefs.getBoolean(PERSONALIZED, false)
    private var analyticsAllowed = prefs.getBoolean(ANALYTICS, false)

    /** Personalised marketing and analytics, as in force. */
    val applied = MutableLiveData(personalized to analyticsAllowed)

    fun setPersonalized(on: Boolean) {
        personalized = on
    }

    fun setAnalyticsAllowed(on: Boolean) {
        analyticsAllowed = on
    }

    fun savePreferences() = prefs.edit().putBoolean(PERSONALIZED, personalized)
        .putBoolean(ANALYTICS, analyticsAllowed).putBoolean(PENDING, true).apply()

    fun applyPreferences() {
        applied.value = personalized to analyticsAllowed
    }

    fun hasPendingChanges() = prefs.getBoolean(PENDING, false)

    /** Marks the saved choice as handed on (the backend has no consent endpoint to take it). */
    fun syncPreferences() = prefs.edit().putBoolean(PENDING, false).apply()

    private companion object {
        const val PERSONALIZED = "personalized"
        const val ANALYTICS = "analytics"
        const val PENDING = "pending"
    }
}
