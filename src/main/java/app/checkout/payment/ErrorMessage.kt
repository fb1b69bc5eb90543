/*
 * A checkout state that carries a single message string as its data.
 */
package app.checkout.payment

class ErrorMessage(val message: String) : CheckoutState()
