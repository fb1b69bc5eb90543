package app.checkout.payment

import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * UI Event containing a payment method
 */
class MethodState(val paymentMethod: PaymentMethods?) : CheckoutState()
