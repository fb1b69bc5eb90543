package app.popup

import app.profile.edit.EditDataView
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity

/** Kind 7: the edit screen's action button saves the entered value. */
class SaveClickAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        ((target as EditDataView).context as EditDataActivity).presenter?.onSaveClicked()
    }
}
