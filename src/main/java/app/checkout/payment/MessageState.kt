/*
 * Checkout UI state carrying an optional message text for the screen.
 */
package app.checkout.payment

class MessageState(val message: String?) : CheckoutState()
