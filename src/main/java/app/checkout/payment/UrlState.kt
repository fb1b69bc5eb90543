/*
 * Payment state subclass that holds one URL string.
 */
package app.checkout.payment

class UrlState(val url: String) : PaymentState()
