// Stand-in for Huawei HMS's ResolvableApiException: a failure the user can resolve in a system
// screen, opened here as the location settings.
package com.huawei.hms.common

import android.app.Activity
import android.content.Intent
import android.provider.Settings

class ResolvableApiException(message: String? = null) : Exception(message) {
    @Throws(android.content.IntentSender.SendIntentException::class)
    fun startResolutionForResult(activity: Activity, requestCode: Int) =
        activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
}
