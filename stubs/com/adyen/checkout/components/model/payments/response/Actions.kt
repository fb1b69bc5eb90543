// Stand-in for the Adyen SDK's payment actions (the provider's next step for a payment), read from their JSON.
package com.adyen.checkout.components.model.payments.response

import org.json.JSONObject

open class Action(json: JSONObject) {
    val type: String? = json.optString("type").ifEmpty { null }
    val paymentData: String? = json.optString("paymentData").ifEmpty { null }
    /** A redirect's page. */
    val url: String? = json.optString("url").ifEmpty { null }

    class Serializer<T>(private val make: (JSONObject) -> T) {
        fun deserialize(json: JSONObject) = make(json)
    }

    companion object {
        @JvmField val SERIALIZER = Serializer(::Action)
    }
}

class QrCodeAction(json: JSONObject) : Action(json) {
    val qrCodeData: String? = json.optString("qrCodeData").ifEmpty { null }

    companion object {
        @JvmField val SERIALIZER = Serializer(::QrCodeAction)
    }
}

class AwaitAction(json: JSONObject) : Action(json)
