package navigation

import android.app.Activity
import android.view.View

/** Kind 4: the toolbar's back arrow acts as Back. */
class ToolbarBackListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = activity.onBackPressed()
}
