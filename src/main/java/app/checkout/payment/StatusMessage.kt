/*
 * Checkout UI state carrying an optional status message text for the screen.
 */
package app.checkout.payment

class StatusMessage(val message: String?) : CheckoutState()
