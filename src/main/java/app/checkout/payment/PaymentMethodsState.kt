package app.checkout.payment

import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * Payment state that carries the available PaymentMethods.
 */
class PaymentMethodsState(val paymentMethods: PaymentMethods) : PaymentState()
