package com.app.tgtg.model.remote.order.request

data class CreateOrderRequest(val itemCount: Int = 1)

class CreatePaymentRequest

class CancelOrderRequest

class ListActiveOrdersRequest

class ListOrdersRequest

class OrderConfirmedEmailRequest

data class WouldBuyAgainRequest(val wouldBuyAgain: Boolean = false)
