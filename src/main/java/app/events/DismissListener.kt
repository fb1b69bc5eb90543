package app.events

import android.widget.PopupWindow
import app.obnedor.dialogs.ConfirmPopupBuilder

/** Runs the builder's dismiss action whenever its popup closes, whichever way. */
class DismissListener(private val builder: ConfirmPopupBuilder) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        builder.dismissAction?.invoke()
    }
}
