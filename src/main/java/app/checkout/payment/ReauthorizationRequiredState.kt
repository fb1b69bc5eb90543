/*
 * Payment state with no data, shared as one single object instance.
 */
package app.checkout.payment

object ReauthorizationRequiredState : PaymentState()
