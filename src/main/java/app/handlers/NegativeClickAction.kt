package app.handlers

import android.widget.PopupWindow
import app.obnedor.dialogs.ConfirmPopupBuilder

/**
 * The confirm popup's negative button: closes [popup], then runs the builder's cancel action.
 * Kotlin rather than Java, as the builder's actions are internal.
 */
class NegativeClickAction(private val builder: ConfirmPopupBuilder, private val popup: PopupWindow) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
        builder.cancelAction?.invoke()
    }
}
