// Stand-in for Google Play's in-app update service: there is no store here, so it answers that no
// update is available unless a test sets another answer; an update flow it is asked to start is
// an update screen opened for the caller's result.
package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.core.UpdateInfo
import app.core.UpdateInfoTask
import app.core.UpdateManager

class AppUpdateService(val context: Context) : UpdateManager {
    override fun requestUpdateInfo() = UpdateInfoTask(mf.a(availability, installStatus))

    override fun startUpdateFlowForResult(info: UpdateInfo, type: Int, activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent("com.google.android.play.core.appupdate.UPDATE").putExtra("type", type), requestCode)
    }

    /** Installs the downloaded update: none is pending afterwards. */
    override fun completeUpdate() { installStatus = 0 }

    companion object {
        /** The availability every request answers. */
        @JvmField
        var availability = UpdateInfo.UPDATE_NOT_AVAILABLE

        /** The install status every request answers (11: downloaded). */
        @JvmField
        var installStatus = 0
    }
}
