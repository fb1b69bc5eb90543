/*
 * A checkout state that holds the payment method for MBWay.
 */
package app.checkout.payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod

class MBWayMethodState(val paymentMethod: PaymentMethod) : CheckoutState()
