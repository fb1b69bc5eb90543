package com.app.tgtg.model.remote.order.request

data class CreateOrderRequest(val itemCount: Int = 1)

/** Pays an order through [paymentProvider] with [authorization]; redirects come back to [returnUrl]. */
data class CreatePaymentRequest(
    val paymentProvider: String? = null,
    val authorization: com.app.tgtg.model.remote.order.AuthorizationPayload? = null,
    val returnUrl: String? = null,
)

class CancelOrderRequest

class ListActiveOrdersRequest

class ListOrdersRequest

class OrderConfirmedEmailRequest

data class WouldBuyAgainRequest(val wouldBuyAgain: Boolean = false)
