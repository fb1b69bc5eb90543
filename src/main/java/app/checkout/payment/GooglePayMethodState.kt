/*
 * Checkout UI state carrying the Google Pay payment method, which may be null.
 */
package app.checkout.payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod

class GooglePayMethodState(val paymentMethod: PaymentMethod?) : CheckoutState()
