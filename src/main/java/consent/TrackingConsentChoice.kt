/*
 * Gives the dialog its own names for the tracking consent view model's calls; each method passes
 * straight through to one view model call and returns that call's result.
 */
package consent

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel

/** TrackingConsentDialogFragment's names for the tracking choice that TrackingConsentViewModel keeps. */
class TrackingConsentChoice(val model: TrackingConsentViewModel) {
    fun setOptedIn(on: Boolean) = model.setPersonalized(on)
    fun setDismissed(on: Boolean) = model.setAnalyticsAllowed(on)
    fun markChanged() = model.savePreferences()
    fun clearPending() = model.applyPreferences()
    fun isPending() = model.hasPendingChanges()
    fun commit() = model.syncPreferences()
}
