// Stand-in for Play services' ResolvableApiException: a failure the user can resolve in a system
// screen; a(activity, code) is startResolutionForResult, which opens the location settings here.
package com.google.android.gms.common.api

import android.app.Activity
import android.content.Intent
import android.provider.Settings

class ResolvableApiException(message: String? = null) : Exception(message) {
    @Throws(android.content.IntentSender.SendIntentException::class)
    fun a(activity: Activity, requestCode: Int) =
        activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
}
