// Stand-in for the Adyen SDK's payment method details (what a component collected), written as JSON.
package com.adyen.checkout.components.model.payments.request

import org.json.JSONObject

open class PaymentMethodDetails(val type: String) {
    object Serializer {
        fun serialize(details: PaymentMethodDetails): JSONObject = JSONObject().put("type", details.type)
    }

    companion object {
        @JvmField val SERIALIZER = Serializer
    }
}

class BlikPaymentMethod : PaymentMethodDetails("blik")
class DotpayPaymentMethod : PaymentMethodDetails("dotpay")
class IdealPaymentMethod : PaymentMethodDetails("ideal")
class CardPaymentMethod : PaymentMethodDetails("scheme")
class MBWayPaymentMethod : PaymentMethodDetails("mbway")
class GooglePayPaymentMethod : PaymentMethodDetails("paywithgoogle")
