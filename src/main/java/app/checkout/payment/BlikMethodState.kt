/*
 * A checkout state that holds the payment method for Blik.
 */
package app.checkout.payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod

class BlikMethodState(val paymentMethod: PaymentMethod) : CheckoutState()
