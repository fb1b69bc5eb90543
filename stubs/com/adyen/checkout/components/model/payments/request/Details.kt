// Stand-in for the Adyen SDK's payment method details (what a component collected), written as JSON.
package com.adyen.checkout.components.model.payments.request

import org.json.JSONObject

open class PaymentMethodDetails(val type: String, private val value: Pair<String, String?>? = null) {
    object Serializer {
        fun serialize(details: PaymentMethodDetails): JSONObject = JSONObject().put("type", details.type).apply { details.value?.let { put(it.first, it.second) } }
    }

    companion object {
        @JvmField val SERIALIZER = Serializer
    }
}

class BlikPaymentMethod(blikCode: String? = null) : PaymentMethodDetails("blik", "blikCode" to blikCode)
class DotpayPaymentMethod(issuer: String? = null) : PaymentMethodDetails("dotpay", "issuer" to issuer)
class IdealPaymentMethod(issuer: String? = null) : PaymentMethodDetails("ideal", "issuer" to issuer)
/** A stored card's id, or a new card's number where the real component sends it encrypted (this stand-in encrypts nothing). */
class CardPaymentMethod(storedPaymentMethodId: String? = null, encryptedCardNumber: String? = null) : PaymentMethodDetails("scheme",
    if (storedPaymentMethodId != null) "storedPaymentMethodId" to storedPaymentMethodId else "encryptedCardNumber" to encryptedCardNumber)
class MBWayPaymentMethod(telephoneNumber: String? = null) : PaymentMethodDetails("mbway", "telephoneNumber" to telephoneNumber)
class GooglePayPaymentMethod : PaymentMethodDetails("paywithgoogle")
