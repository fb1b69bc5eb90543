/*
 * Authorizes a payment for an order, records resume data when the backend returns a payment id,
 * and emits the order's result. An authorized, captured or redeemed state emits at once.
 * Otherwise, a payment id that passes checkPaymentStatus leads to an optional biometrics fetch and
 * an order-status poll, which must succeed before the result is emitted. Any exception other than
 * cancellation becomes a PaymentStateFailure on resultLiveData.
 */
package app.checkout.payment

import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.coroutines.CancellationException

internal suspend fun PaymentViewModel.PayForOrderCoroutine(
        token: String,
        payload: AuthorizationPayload,
        paymentMethods: PaymentMethods,
        amount: Long
) {
    try {
        val response = repository.authorizePayment(token, payload, paymentMethods, returnUrl)
        if (response.paymentId != null) {
            paymentId = response.paymentId
            // The last argument is false here, while the resume flow passes true when it saves the
            // same data.
            savePaymentResumeData(amount, paymentMethods, token, response.paymentId, itemId, false)
        }
        if (response.state == OrderState.AUTHORIZED ||
                response.state == OrderState.CAPTURED ||
                response.state == OrderState.REDEEMED
        ) {
            emitStoredCardResult(response.orderId!!)
        } else if (!response.paymentId.isNullOrEmpty() && checkPaymentStatus(response.paymentId)) {
            if (payload.storePaymentCard) {
                biometricsResponse = repository.getBiometricsResponse(response.paymentId)
            }
            if (pollOrderStatus(response.orderId)) {
                emitStoredCardResult(response.orderId!!)
            }
        }
    } catch (e: Exception) {
        // A failure ends the payment attempt with a state the dialog shows; a cancelled attempt
        // ends quietly.
        if (e !is CancellationException) resultLiveData.value = PaymentStateFailure(e)
    }
}
