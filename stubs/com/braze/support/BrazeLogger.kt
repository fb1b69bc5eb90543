// Stand-in for the Braze SDK's logger: writes to the Android log.
package com.braze.support

import android.util.Log

object BrazeLogger {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun v(tag: String, message: String) {
        Log.v(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String, error: Throwable) {
        Log.e(tag, message, error)
    }
}
