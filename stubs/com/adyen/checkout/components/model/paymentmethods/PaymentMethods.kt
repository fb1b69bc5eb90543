// Stand-in for the Adyen SDK's payment method descriptions, read from their JSON.
package com.adyen.checkout.components.model.paymentmethods

import org.json.JSONObject

open class PaymentMethod(val type: String?) {
    object Serializer {
        fun deserialize(json: JSONObject) = PaymentMethod(json.optString("type").ifEmpty { null })
    }

    companion object {
        @JvmField val SERIALIZER = Serializer
    }
}

/** A card the shopper saved with the provider. */
class StoredPaymentMethod(val id: String?, val lastFour: String?) : PaymentMethod("scheme")
