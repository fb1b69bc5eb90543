/*
 * Payment state subclass wrapping one Adyen stored payment method.
 */
package app.checkout.payment

import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod

class StoredCardState(val storedPaymentMethod: StoredPaymentMethod) : PaymentState()
