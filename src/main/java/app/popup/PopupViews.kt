package app.popup

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import app.checkout.UiRunnable
import app.checkout.ViewClickDispatcher
import app.obnedor.dialogs.Cancellable
import com.app.tgtg.R

/** The payment type picker; a tap shows its choices in [popupWindow], which a tap or 3 s close. */
class PaymentTypeView(context: Context) : View(context) {
    @JvmField var popupWindow: PopupWindow? = null

    init {
        setOnClickListener {
            val choices = TextView(context).apply { setText(R.string.ui_payment_type_choices) }
            popupWindow = PopupWindow(choices, -2, -2).apply { showAsDropDown(this@PaymentTypeView) }
            choices.setOnClickListener(ViewClickDispatcher(popupWindow!!, 4))
            postDelayed(UiRunnable(this, 5), 3000)
        }
    }

    companion object {
        @JvmField val initMarker = 0
    }
}

/** A loading popup; cancelling it (Back) stops [cancellable]. */
class LoadingPopup(context: Context) : Dialog(context) {
    @JvmField var cancellable: Cancellable? = null

    init {
        setContentView(ProgressBar(context))
        setOnCancelListener { UiRunnable(this, 6).run() }
    }

    companion object {
        @JvmField val initMarker = 0
    }
}
