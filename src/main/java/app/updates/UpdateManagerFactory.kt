/*
 * Builds the app's UpdateManager as an AppUpdateService on the application context, so no activity
 * is held.
 */
package app.updates

import android.content.Context
import app.core.UpdateManager
import com.google.android.play.core.appupdate.AppUpdateService

object UpdateManagerFactory {
    fun create(context: Context): UpdateManager = AppUpdateService(context.applicationContext)
}
