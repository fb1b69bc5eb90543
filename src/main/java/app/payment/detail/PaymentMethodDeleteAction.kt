package app.payment.detail

import app.session.Session
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest

/** Deletes the saved card of row [position]; the primary (selected) card reports on the status event. */
class PaymentMethodDeleteAction(
    private val activity: PaymentDetailActivity,
    private val position: Int,
    private val item: PaymentMethodItem
) : Runnable {
    override fun run() {
        val methods = item.paymentMethods
        val request = DeleteCardRequest(methods.paymentProvider ?: "", methods.cardIdentifier, Session.instance.currentUser().userId)
        activity.viewModel.deleteCard(item.isSelected, position, request)
    }
}
