package com.app.tgtg.model.remote.order

import com.app.tgtg.model.remote.Order

/** State of an order's payment. */
enum class OrderState {
    AUTHORIZED, CAPTURED, REDEEMED, PAID, ADDITIONAL_AUTHORIZATION_REQUIRED, REAUTHORIZATION_REQUIRED,
    FAILED, ABORTED, USER_ABORTED
}

data class OrderInfo(val orderId: String? = null, val state: OrderState? = null)

data class OrderResult(val order: Order? = null)

/** The payment provider's data for an additional authorization step. */
data class AdditionalAuthRequest(val payload: String? = null)

/** A rating as the rating sheet fills it in; a score of 0 is not rated yet. */
data class OrderRatingItem(
    val overall: RatingScore = RatingScore(),
    val content: RatingScore = RatingScore(),
    val service: RatingScore = RatingScore(),
    var bagContentsDescription: String? = null,
)

data class RatingScore(var score: Int = 0)

/** Outcome of cancelling an order. */
enum class AbortState { CANCELLED, ALREADY_CANCELLED, DEADLINE_EXCEEDED }

/** A 3-D Secure step the payment provider asks for. */
data class ThreeDSecureObject(val paymentId: String, val payload: String?, val paymentProvider: String)

/**
 * The body that pays an order: whether to store the card, the payment type's name, the payload
 * [type] ("adyenAuthorizationPayload", "adyenAdditionalAuthorizationPayload",
 * "braintreeAuthorizationPayload") and the provider's data for it.
 */
data class AuthorizationPayload(
    val orderId: String? = null,
    val paymentId: String? = null,
    val savePaymentMethod: Boolean = false,
    val paymentType: String? = null,
    val type: String? = null,
    val payload: String? = null,
    val details: String? = null,
    val paymentData: String? = null,
    val nonce: String? = null,
    val merchantInput: Boolean? = null,
    val returnUrl: String? = null,
) {
    constructor(payingMethod: String, type: String, method: String) :
        this(null, null, false, payingMethod, type, method)

    constructor(merchantInput: Boolean = false, data: String? = null, origin: String, payloadType: String, adyenCustomPayload: String) :
        this(null, null, false, origin, payloadType, adyenCustomPayload, data, merchantInput = merchantInput)

    /** The Java callers' defaults-call form: every value is given, [mask] and [marker] are ignored. */
    constructor(orderId: String?, paymentId: String?, savePaymentMethod: Boolean, paymentType: String?, type: String?, payload: String?, details: String?,
                paymentData: String?, nonce: String?, merchantInput: Boolean?, returnUrl: String?, mask: Int, marker: Any?) :
        this(orderId, paymentId, savePaymentMethod, paymentType, type, payload, details, paymentData, nonce, merchantInput, returnUrl)

    val storePaymentCard get() = savePaymentMethod
}
