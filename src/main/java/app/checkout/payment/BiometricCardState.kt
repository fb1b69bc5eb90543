/*
 * Checkout UI state carrying the payment method for the biometric card, nullable.
 */
package app.checkout.payment

import com.app.tgtg.model.remote.payment.PaymentMethods

class BiometricCardState(val paymentMethod: PaymentMethods?) : CheckoutState()
