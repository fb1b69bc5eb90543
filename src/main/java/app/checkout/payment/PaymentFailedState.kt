package app.checkout.payment

/**
 * UI state carrying the reason the payment failed; null is allowed.
 */
class PaymentFailedState(val failureReason: String?) : CheckoutState()
