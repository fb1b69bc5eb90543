/*
 * Resets the view model's payment state, then opens the order status screen for the given order.
 */
package app.checkout

class RetryPaymentAction(private val fragment: CheckoutPaymentFragment, private val orderId: String) : Function0<Unit> {
  override fun invoke() {
    fragment.paymentViewModel.resetPayment()
    fragment.navigateToOrderStatus(orderId)
  }
}
