/*
 * Checkout UI state for the Braintree card option; it stores no fields.
 */
package app.checkout.payment

import com.app.tgtg.model.remote.payment.PaymentMethods

class BraintreeCardState(methods: PaymentMethods?) : CheckoutState()
