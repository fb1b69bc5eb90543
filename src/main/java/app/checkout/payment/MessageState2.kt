/*
 * Payment state subclass that holds a single message string.
 */
package app.checkout.payment

class MessageState2(val message: String) : PaymentState()
