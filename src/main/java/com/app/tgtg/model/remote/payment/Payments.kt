package com.app.tgtg.model.remote.payment

import com.app.tgtg.model.remote.item.response.Price

/** A payment method offered to, or saved by, the user. */
data class PaymentMethods(
    val paymentProvider: String? = null,
    val providerType: String? = null,
    val paymentType: PaymentType? = null,
    val cardIdentifier: String? = null,
    val lastFourDigits: String? = null,
    val adyenPayload: String? = null,
)

enum class PaymentType { CREDITCARD, BCMCCARD, DOTPAY, BLIK, IDEAL }

/** Price of [quantity] units of an item. */
data class PriceCalculation(val quantity: Int = 1, val price: Price? = null)
