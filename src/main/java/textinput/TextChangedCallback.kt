package textinput

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity
import kotlinx.android.synthetic.main.generic_input_template.tvError

/** Kind 6: an edit of the code hides the last error. */
class TextChangedCallback(private val activity: UnlockHiddenStoreActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.tvError.visibility = View.GONE
    }
}
