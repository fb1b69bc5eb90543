/*
 * Turns navigator calls into calls on the given ShareableMomentActivity: a chooser started for a
 * result, a finish that honours transitions, or a plain activity start.
 */
package app.dravalix

import android.content.Intent
import androidx.core.app.ActivityCompat
import com.app.tgtg.activities.shareablemoment.ShareableMomentActivity

/** [ShareNavigator] for [ShareableMomentActivity]. */
class ShareNavigatorImpl(private val activity: ShareableMomentActivity) : ShareNavigator {

  /**
   * Wraps the intent in a chooser with an empty title, and the result returns to the activity
   * under request code 123.
   */
  override fun showChooser(intent:Intent) =
          activity.startActivityForResult(Intent.createChooser(intent, ""), 123)

  override fun close() = ActivityCompat.finishAfterTransition(activity)

  override fun launchIntent(intent: Intent) = activity.startActivity(intent)
}
