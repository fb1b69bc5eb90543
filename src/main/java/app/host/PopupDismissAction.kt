package app.host

import android.widget.PopupWindow

/** Click action picked by [kind]; kind 8 closes the [target] popup (a tap outside its card). */
class PopupDismissAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            8 -> (target as PopupWindow).dismiss()
        }
    }
}
