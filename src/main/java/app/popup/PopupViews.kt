package app.popup

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import app.obnedor.dialogs.Cancellable

/** The payment type picker; its choices show in [popupWindow]. */
class PaymentTypeView(context: Context) : View(context) {
    @JvmField var popupWindow: PopupWindow? = null

    companion object {
        @JvmField val initMarker = 0
    }
}

/** A loading popup; closing it stops [cancellable]. */
class LoadingPopup {
    @JvmField var cancellable: Cancellable? = null

    companion object {
        @JvmField val initMarker = 0
    }
}
