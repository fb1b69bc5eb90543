/*
 * Cancels a pending third-party payment when the waiting dialog is showing. The order id goes to
 * the fragment's listener if one is set. Otherwise a runnable is posted to a known host activity
 * after 500 ms. Either way a cancel event is tracked and the dialog is dismissed.
 */
package app.obnedor.dialogs

import android.os.Handler
import android.os.Looper
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.callbacks.ScreenRunnable
import app.checkout.UiRunnable
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity

class CancelThirdPartyAction(private val fragment: WaitForThirdPartyDialog, private val orderId: String?): () -> Unit {

    override fun invoke() {
        fragment.dialog?.let {
            val listener = fragment.listener
            // Without a listener, only ItemViewActivity and DonationActivity hosts get a
            // follow-up; any other host gets none.
            if(listener != null) {
                listener.onCancel(orderId)
            } else {
                when (fragment.activity) {
                    is ItemViewActivity -> {
                        val runnable = ScreenRunnable(fragment.activity as ItemViewActivity, 0)
                        Handler(Looper.getMainLooper()).postDelayed(runnable, 500L)
                    }
                    is DonationActivity -> {
                        val runnable = UiRunnable(fragment.activity as DonationActivity, 1)
                        Handler().postDelayed(runnable, 500L)
                    }
                }
            }
            // A null order id is tracked as an empty string.
            Analytics.instance.track(AnalyticsEvent.ACTION_CANCEL_THIRDPARTY_PAYMENT, "Order_Id", orderId ?: "")
            it.dismiss()
        }
    }

}
