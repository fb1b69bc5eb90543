package app.checkout.payment

import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * Definition of the usable UI states
 */

sealed class CheckoutState {
	/**
	 * Nested states require a non-null value, unlike the top-level ones.
	 */
	class SelectedMethod(val paymentMethod: PaymentMethods) : CheckoutState()
	class OrderState2(val orderId: String) : CheckoutState()
}
