package app.textchange

import android.view.View
import android.widget.ImageButton
import app.profile.edit.EditDataView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity

/** Kind 4: after an edit, hides the error and shows the save button only while saving is allowed. */
class TextChangeAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val view = target as EditDataView
        val presenter = (view.context as EditDataActivity).presenter ?: return
        view.findViewById<View>(R.id.tvError).visibility = View.GONE
        view.findViewById<ImageButton>(R.id.ibAction).visibility = if (presenter.saveEnabled()) View.VISIBLE else View.GONE
    }
}
