package app.activity

import android.content.Intent
import app.core.UpdateInfo
import app.core.UpdateInfoCallback

/** Opens the prepared server message screen once the update info has arrived (kind 0). */
class UpdateInfoListener(val activity: BaseActivity, val intent: Intent, val kind: Int) : UpdateInfoCallback {
    override fun onUpdateInfo(info: UpdateInfo) {
        activity.startActivityForResult(intent, 911)
    }
}
