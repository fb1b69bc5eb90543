/*
 * Starts an MB WAY payment when its view is clicked. It clears errors and serializes the component
 * state's payment method to JSON. That string goes into an AuthorizationPayload tagged with the
 * selected payment type's name. The payload is passed to the view model together with the selected
 * methods, the return URL and the fragment's timeout.
 */
package app.checkout

import android.view.View
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.MBWayPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

internal class MBWayPaymentAction(private val fragment: CheckoutPaymentFragment, private val state: GenericComponentState<MBWayPaymentMethod>) : Function1<View, Unit> {
  override fun invoke(view: View) {
    fragment.run {
      clearErrors()

      val paymentMethod = PaymentMethodDetails.SERIALIZER.serialize(state.data.paymentMethod!!)

      val authorizePayload = AuthorizationPayload(
        payingMethod = paymentOrder.paymentMethods?.paymentType!!.name,
        type = "adyenAuthorizationPayload",
        method = paymentMethod.toString())

      // Throws if no payment method is selected. The fragment's timeout is passed with the return
      // URL.
      paymentViewModel.startPayment(authorizePayload, paymentOrder.paymentMethods!!, paymentOrder.returnUrl, timeoutMillis)
    }
  }
}
