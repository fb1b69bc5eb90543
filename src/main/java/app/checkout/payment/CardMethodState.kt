/*
 * Checkout UI state carrying the card payment method, which may be null.
 */
package app.checkout.payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod

class CardMethodState(val paymentMethod: PaymentMethod?) : CheckoutState()
