package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState

data class CreateOrderResponse(val order: Order? = null)

/** A payment's state; [payload] is the provider's action JSON when more authorization is needed. */
data class PaymentResponse(
    val paymentId: String? = null,
    val orderId: String? = null,
    val state: OrderState? = null,
    val payload: String? = null,
    val paymentProvider: String? = null,
    val failureReason: String? = null,
)
