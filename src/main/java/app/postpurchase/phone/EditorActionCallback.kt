package app.postpurchase.phone

import android.view.KeyEvent
import android.widget.TextView
import app.profile.edit.EditDataView
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity

/** Kind 1: the keyboard's done key on the edit screen saves, when saving is allowed. */
class EditorActionCallback(private val target: Any, private val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val presenter = ((target as EditDataView).context as EditDataActivity).presenter ?: return false
        if (presenter.saveEnabled()) presenter.onSaveClicked()
        return true
    }
}
