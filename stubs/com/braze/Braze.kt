// Stand-in for the Braze SDK's main class: sessions are only counted, as no Braze backend is here.
package com.braze

import android.app.Activity
import android.content.Context

class Braze private constructor() {
    var openSessions = 0
        private set

    fun openSession(activity: Activity) { openSessions++ }
    fun closeSession(activity: Activity) { openSessions-- }

    companion object {
        private val instance = Braze()
        @JvmStatic fun getInstance(context: Context) = instance
    }
}
