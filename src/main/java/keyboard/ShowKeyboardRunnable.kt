/*
 * Focuses the hidden-store code field and asks the input method manager to show the soft keyboard
 * for it.
 */
package keyboard

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity
import kotlinx.android.synthetic.main.generic_input_template.textField

/** Kind 10: focuses the code field and opens the keyboard for it. */
class ShowKeyboardRunnable(private val activity: UnlockHiddenStoreActivity, private val kind: Int) : Runnable {
    override fun run() {
        // Focus comes first because showSoftInput only acts for the view that holds input focus.
        activity.textField.requestFocus()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(activity.textField, 0)
    }
}
