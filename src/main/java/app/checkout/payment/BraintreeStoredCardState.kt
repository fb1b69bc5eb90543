package app.checkout.payment

import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * UI Event containing a payment method
 */
class BraintreeStoredCardState(val paymentMethod: PaymentMethods?) : CheckoutState()
