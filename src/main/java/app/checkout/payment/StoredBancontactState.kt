/*
 * Payment state subclass wrapping a PaymentMethods value from the remote payment model.
 */
package app.checkout.payment

import com.app.tgtg.model.remote.payment.PaymentMethods

class StoredBancontactState(val paymentMethods: PaymentMethods) : PaymentState()
