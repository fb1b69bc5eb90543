/*
 * A checkout state that holds the payment method for Dotpay.
 */
package app.checkout.payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod

class DotpayMethodState(val paymentMethod: PaymentMethod) : CheckoutState()
