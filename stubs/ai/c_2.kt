// Shrinker name of androidx.core's ActivityCompat: b(activity) is finishAfterTransition.
package ai

import android.app.Activity
import androidx.core.app.ActivityCompat

object c_2 {
    @JvmStatic
    fun b(activity: Activity) = ActivityCompat.finishAfterTransition(activity)
}
