// Stand-in for the Braze SDK's logger: writes to the Android log.
package com.braze.support

import android.util.Log

object BrazeLogger {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
