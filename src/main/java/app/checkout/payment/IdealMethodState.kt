package app.checkout.payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod

/**
 * UI Event containing Adyen payment method
 */
class IdealMethodState(val paymentMethod: PaymentMethod?) : CheckoutState()
