/*
 * Single shared checkout UI state that signals a cancelled payment, carrying nothing.
 */
package app.checkout.payment

object CancelledState : CheckoutState()
