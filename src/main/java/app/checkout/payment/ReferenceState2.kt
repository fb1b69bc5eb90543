/*
 * Payment state subclass that carries one reference string.
 */
package app.checkout.payment

class ReferenceState2(val reference: String) : PaymentState()
