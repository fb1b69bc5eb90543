package app.checkout.payment

/**
 * UI state carrying a reference string; null is allowed.
 */
class ReferenceState(val reference: String?) : CheckoutState()
