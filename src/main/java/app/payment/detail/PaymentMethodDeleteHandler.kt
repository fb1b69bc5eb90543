/*
 * Attaches a click hook to the delete button of saved-card rows in a FastAdapter list. A click
 * opens a confirmation popup, and that popup's positive action runs a PaymentMethodDeleteAction
 * built for the clicked row's position and item.
 */
package app.payment.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.obnedor.dialogs.ConfirmPopupBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

class PaymentMethodDeleteHandler(private val activity: PaymentDetailActivity) :
    ClickEventHook<PaymentMethodItem>() {

    /**
     * For any other holder type, returning null gives FastAdapter no view to attach the click to.
     */
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        return if (viewHolder is PaymentMethodItem.CardViewHolder) {
            viewHolder.deleteButton
        } else {
            null
        }
    }

    override fun onClick(
        v: View,
        position: Int,
        fastAdapter: FastAdapter<PaymentMethodItem>,
        item: PaymentMethodItem
    ) {
        // Built before the popup is shown, so it keeps the position as it was at click time, not
        // at confirmation time.
        val runnable = PaymentMethodDeleteAction(activity, position, item)

        ConfirmPopupBuilder(activity).apply {
            setTitle(R.string.payment_detail_alert_box_message)
            setPositiveText(R.string.payment_detail_alert_box_positive_text)
            setPositiveAction { runnable.run() }
            setNegativeText(R.string.payment_detail_alert_box_negative_text)
            show()
        }
    }
}
