package app.checkout.payment

/**
 * UI Event for failed state
 */
class FailureState(val cause: Throwable?) : CheckoutState()
