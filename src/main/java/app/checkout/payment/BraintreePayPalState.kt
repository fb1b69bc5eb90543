/*
 * Checkout UI state for the Braintree PayPal option; it stores no fields.
 */
package app.checkout.payment

import com.app.tgtg.model.remote.payment.PaymentMethods

class BraintreePayPalState(method: PaymentMethods) : CheckoutState()
