/*
 * Resends an authorization payload after a 2.5 second pause. If the payment status check passes,
 * it may fetch biometrics data when the card is to be stored, then polls the order and emits the
 * stored-card result once the order is complete. canSendAdditionalAuth stays false from before the
 * pause until the send returns or throws.
 */
package app.checkout.payment

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import com.app.tgtg.model.remote.order.AuthorizationPayload
import kotlinx.coroutines.delay

suspend fun retryAuthPayload(
    viewModel: PaymentViewModel,
    orderId: String,
    paymentId: String,
    payload: AuthorizationPayload
) {
    try {
        viewModel.canSendAdditionalAuth = false
        delay(2500)
        val response = viewModel.repository.sendAuthPayload(orderId, paymentId, payload)
        viewModel.canSendAdditionalAuth = true
        if (viewModel.checkPaymentStatus(response.paymentId!!)) {
            if (payload.storePaymentCard) {
                viewModel.biometricsResponse = viewModel.repository.getBiometrics(response.paymentId)
            }
            val isComplete = viewModel.pollOrderStatus(response.orderId)
            if (isComplete) {
                viewModel.emitStoredCardResult(response.orderId!!)
            }
        }
        // This runs whenever nothing throws, even if the status check or the poll returned false.
        Analytics.trackEvent(AnalyticsEvent.DEBUG_PAY_ADDITIONAL_DATA_RETRY_SENT_SUCCESS, "Order_Id", viewModel.orderId ?: "")
    } catch (e: java.lang.Exception) {
        viewModel.canSendAdditionalAuth = true
        Analytics.trackEvent(AnalyticsEvent.DEBUG_PAY_ADDITIONAL_DATA_RETRY_SENT_FAILURE, "Order_Id", viewModel.orderId ?: "")
    }
}
