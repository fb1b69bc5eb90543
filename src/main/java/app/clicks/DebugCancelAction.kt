package app.clicks

import app.obnedor.dialogs.DebugMenuTrigger

/** Click action picked by [kind]; kind 12 closes the debug menu without changing the server. */
class DebugCancelAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            12 -> (target as DebugMenuTrigger).popupWindow?.dismiss()
        }
    }
}
