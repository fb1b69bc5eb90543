package listener

import android.view.KeyEvent
import android.widget.TextView
import com.app.tgtg.activities.postpurchase.phone.PhonePromptView

/** Kind 1: the keyboard's done key on the phone number saves it. */
class EditorActionListener(private val view: PhonePromptView, private val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        view.presenter.onPositiveButtonClicked()
        return true
    }
}
