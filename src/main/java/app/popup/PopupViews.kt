package app.popup

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.PopupWindow
import app.obnedor.dialogs.Cancellable

/** The payment type picker; its choices show in [popupWindow]. */
abstract class PaymentTypeView(context: Context) : View(context) {
    @JvmField var popupWindow: PopupWindow? = null
}

/** A loading popup; cancelling it stops [cancellable]. */
abstract class LoadingPopup(context: Context) : Dialog(context) {
    @JvmField var cancellable: Cancellable? = null
}
