package app.checkout.payment

import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * Definition of the usable UI states
 */

sealed class CheckoutState {
	/**
	 * Nested states require a non-null value, unlike the top-level ones.
	 */
	class VoucherMethodState(val paymentMethod: PaymentMethods) : CheckoutState()
	class OrderPaid(val orderId: String) : CheckoutState()
}
