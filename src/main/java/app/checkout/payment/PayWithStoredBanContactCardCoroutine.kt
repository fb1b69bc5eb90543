/*
 * Builds an authorization payload for a stored card with the brand fixed to bcmc, then hands it to
 * startPayment. Instead of decrypted card data, it sets merchantInput and passes the card
 * identifier. A null payment type or card identifier throws.
 */
package app.checkout.payment

import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods

internal suspend fun PaymentViewModel.PayWithStoredBanContactCardCoroutine(
        paymentMethods: PaymentMethods,
        orderId: String,
        timeoutMillis: Long
) {
    val payload = AuthorizationPayload(
            merchantInput = true,
            origin = paymentMethods.paymentType!!.name,
            payloadType = "adyenAuthorizationPayload",
            adyenCustomPayload = AdyenCustomPayload(
                    brand = "bcmc",
                    cardIdentifier = paymentMethods.cardIdentifier!!
            ).toJson()
    )
    startPayment(payload, paymentMethods, returnUrl, timeoutMillis)
}
