package phoneprompt

import android.view.KeyEvent
import android.widget.TextView
import com.app.tgtg.activities.postpurchase.phone.PhonePromptView

/** Kind 0: the keyboard's next key on the prefix moves on to the number. */
class PhonePrefixEditorActionListener(private val view: PhonePromptView, private val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?) = view.etPhoneNumber.requestFocus()
}
