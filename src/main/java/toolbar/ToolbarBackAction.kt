package toolbar

import android.app.Activity

/** Kind 6: the toolbar's back arrow acts as Back. */
class ToolbarBackAction(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.onBackPressed()
}
