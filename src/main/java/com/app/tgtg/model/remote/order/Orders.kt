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
