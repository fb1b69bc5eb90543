package app.launcher

import android.app.Activity
import android.content.Intent
import com.app.tgtg.activities.main.MainActivity

object Launcher {
    /** Opens the main screen in place of the given one. */
    @JvmStatic fun openMainActivity(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
