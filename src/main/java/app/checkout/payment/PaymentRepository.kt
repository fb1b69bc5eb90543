package app.checkout.payment

import app.network.ApiClient
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.google.gson.Gson

/** The shared API client's service, made on first use. */
internal val api get() = ApiClient.shared.api

/** The backend's payment calls. */
class PaymentRepository {
    /** Pays order [orderId] with [methods]; the answer holds the new payment's id and state. */
    suspend fun authorizePayment(orderId: String, payload: AuthorizationPayload, methods: PaymentMethods, returnUrl: String?) =
        api.payOrder(orderId, CreatePaymentRequest(methods.paymentProvider, payload, returnUrl))

    suspend fun getPaymentResponse(paymentId: String) = api.getPayment(paymentId)

    suspend fun getBiometrics(paymentId: String) = api.getPaymentBiometrics(paymentId)

    suspend fun getBiometricsResponse(paymentId: String) = getBiometrics(paymentId)

    /** Sends the provider's extra authorization data for a payment of order [orderId]. */
    suspend fun sendAuthPayload(orderId: String, paymentId: String, payload: AuthorizationPayload) =
        api.submitAdditionalAuthorization(paymentId, AdditionalAuthRequest(Gson().toJson(payload.copy(orderId = orderId, paymentId = paymentId))))

    suspend fun getOrderStatus(orderId: String) = api.getOrderStatus(orderId)
}
