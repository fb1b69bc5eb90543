package com.app.tgtg.model.remote.payment

import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Price
import com.google.gson.Gson

/** A payment method offered to, or saved by, the user. */
data class PaymentMethods(
    val paymentProvider: String? = null,
    val providerType: String? = null,
    val paymentType: PaymentType? = null,
    val cardIdentifier: String? = null,
    val lastFourDigits: String? = null,
    val adyenPayload: String? = null,
    val cardStatus: CardStatus? = null,
)

enum class CardStatus { ACTIVE, EXPIRED }

/** A list row of the checkout's payment options. */
data class PaymentMethodWrapper(val paymentMethods: PaymentMethods? = null)

enum class PaymentType {
    CREDITCARD, BCMCCARD, DOTPAY, BLIK, IDEAL, PAYPAL, GOOGLEPAY, VOUCHER, MBWAY;

    val iconResId get() = when (this) { PAYPAL, GOOGLEPAY -> R.drawable.sheet_ic_wallet; DOTPAY, BLIK, IDEAL -> R.drawable.sheet_ic_bank; VOUCHER -> R.drawable.sheet_ic_voucher; else -> R.drawable.backend_ic_payment }
    /** The name shown for the type. */
    val titleResId get() = when (this) { BLIK -> R.string.payment_type_blik; MBWAY -> R.string.payment_type_mbway; else -> R.string.checkout_pay }
}

/** The stored card an Adyen payment uses, sent as JSON. */
data class AdyenCustomPayload(val brand: String, val cardIdentifier: String?) {
    fun toJson(): String = Gson().toJson(this)
}

/** Price of [quantity] units of an item. */
data class PriceCalculation(val quantity: Int = 1, val price: Price? = null)
