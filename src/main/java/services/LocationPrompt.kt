package services

import android.app.Activity

/** Asks the user to turn location on; a resolvable failure opens the system settings (request 222). */
class LocationPrompt {
    companion object {
        @JvmStatic fun failureListener(activity: Activity) = app.adapters.SwitchingCallback(activity, 0)
    }
}
