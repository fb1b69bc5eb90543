package alert

import android.app.Activity
import androidx.fragment.app.DialogFragment

/** A message whose OK leaves the screen behind it (MultiScreenClickListener kind 1). */
abstract class AlertDialogFragment : DialogFragment() {
    /** The screen that OK goes back from. */
    @JvmField
    var activity: Activity? = null
}
