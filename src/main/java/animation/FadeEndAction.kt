package animation

import app.adapters.PostedActionRunnable
import com.app.tgtg.activities.postpurchase.phone.PhonePromptView
import ui.FadeAnimatorListener

/** Kind 3: once the title has faded in, shows the input and buttons, then focuses the number field. */
class FadeEndAction(private val view: PhonePromptView, private val listener: FadeAnimatorListener, private val kind: Int) : Runnable {
    override fun run() {
        listener.endAction = null
        view.etPhonePrefix.isFocusableInTouchMode = true
        view.etPhoneNumber.isFocusableInTouchMode = true
        listOf(view.btnPositive, view.btnNegative, view.tvHint).forEach { it.animate().alpha(1f).setDuration(500).start() }
        view.llInput.animate().alpha(1f).scaleX(1f).setDuration(500).withEndAction(PostedActionRunnable(view, 9)).start()
    }
}
