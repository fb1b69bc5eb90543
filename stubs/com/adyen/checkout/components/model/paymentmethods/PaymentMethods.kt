// Stand-in for the Adyen SDK's payment method descriptions, read from their JSON.
package com.adyen.checkout.components.model.paymentmethods

import org.json.JSONObject

open class PaymentMethod(val type: String?, val issuers: List<Issuer> = emptyList()) {
    object Serializer {
        fun deserialize(json: JSONObject) = PaymentMethod(json.optString("type").ifEmpty { null },
            json.optJSONArray("issuers")?.let { a -> (0 until a.length()).map { Issuer(a.getJSONObject(it).getString("id"), a.getJSONObject(it).getString("name")) } }.orEmpty())
    }

    companion object {
        @JvmField val SERIALIZER = Serializer
    }
}

/** A bank that a method (iDEAL, Dotpay) pays through. */
class Issuer(val id: String, val name: String)

/** A card the shopper saved with the provider. */
class StoredPaymentMethod(val id: String?, val lastFour: String?) : PaymentMethod("scheme")
