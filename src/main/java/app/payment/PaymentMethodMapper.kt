/*
 * Converts the server's PaymentMethods into the Adyen checkout models, either from its raw
 * provider JSON or from its saved card fields.
 */
package app.payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.app.tgtg.model.remote.payment.PaymentMethods
import org.json.JSONObject

/** The server's payment methods as the provider's own. */
object PaymentMethodMapper {
    /**
     * A null payload is parsed as an empty JSON object.
     */
    @JvmStatic fun toPaymentMethod(methods: PaymentMethods): PaymentMethod =
        PaymentMethod.SERIALIZER.deserialize(JSONObject(methods.adyenPayload ?: "{}"))

    @JvmStatic fun toStoredPaymentMethod(methods: PaymentMethods) = StoredPaymentMethod(methods.cardIdentifier, methods.lastFourDigits)
}
