package app.actions

import android.widget.PopupWindow
import app.obnedor.dialogs.ConfirmPopupBuilder

/** The confirm popup's positive button: closes [popup], then runs the builder's positive action. */
class PositiveClickAction(private val builder: ConfirmPopupBuilder, private val popup: PopupWindow) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
        builder.positiveAction?.invoke()
    }
}
