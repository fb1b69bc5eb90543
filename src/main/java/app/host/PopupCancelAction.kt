package app.host

import android.widget.PopupWindow

/** Action picked by [kind]; 4 hides the order screen's dim view, 8 closes the [target] popup (its cancel button). */
class PopupCancelAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> (target as android.app.Activity).findViewById<android.view.View>(com.app.tgtg.R.id.dimView).visibility = android.view.View.GONE
            8 -> (target as PopupWindow).dismiss()
        }
    }
}
