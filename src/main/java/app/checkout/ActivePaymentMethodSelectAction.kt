/*
 * Handles a tap on an entry in the embedded checkout's payment method list, and acts only when the
 * wrapper holds payment methods whose card status is ACTIVE. The choice is stored in the
 * fragment's view model and reported to analytics. The fragment then either warns that the
 * quantity is too high, or locks the list, hides the options and continues with the chosen method.
 */
package app.checkout

import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper

class ActivePaymentMethodSelectAction(private val fragment: EmbeddedCheckoutFragment) : Function1<PaymentMethodWrapper, Unit> {
  override fun invoke(wrapper: PaymentMethodWrapper) {
    if (wrapper.paymentMethods != null) {
      // if wrapper is active and has a payment method
      if (wrapper.paymentMethods!!.cardStatus == CardStatus.ACTIVE) {
        // The view model keeps this selection even when the quantity check below ends in the
        // toast.
        fragment.viewModel.selectPaymentMethod(wrapper.paymentMethods!!)
        fragment.run {
          val paymentMethods = wrapper.paymentMethods!!
          val orderId = viewModel.orderId()
          // The saved-method property is null when providerType is null, because the safe call
          // skips equals.
          Analytics.trackEvent(
            action = AnalyticsEvent.ACTION_PAYMENT_METHOD_SELECTED_FROM_LIST,
            properties = mapOf(
              "Payment_Method" to paymentMethods.paymentType?.name,
              "Order_Id" to orderId,
              "Payment_Provider" to paymentMethods.paymentProvider,
              "Saved_Payment_Method" to paymentMethods.providerType?.equals("adyenSavedPaymentMethod")
            )
          )
          // When quantity is above the view model's limit, that limit is formatted into the toast
          // text and loading stops without going further.
          if (quantity > viewModel.maxQuantity()) {
            Toast.makeText(
              requireContext(),
              resources.getString(R.string.checkout_view_toast_voucher_not_applicable_for_quantity).format(viewModel.maxQuantity().toString()),
              Toast.LENGTH_LONG).show()
            setLoading(false)
          } else {
            view?.findViewById<RecyclerView>(R.id.optionList)!!.isEnabled = false
            hideOptions()
            selectPaymentMethod(wrapper.paymentMethods!!)
          }
        }
      }
    }
  }
}
