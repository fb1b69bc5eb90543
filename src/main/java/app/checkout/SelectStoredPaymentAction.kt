/*
 * When a stored payment method is picked, finds the wrapper's index in the adapter's list. It then
 * asks the view model, inside its coroutine scope, to select those methods at that index. A
 * wrapper without payment methods is ignored, and indexOf gives -1 for a wrapper not in the list.
 */
package app.checkout

import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import kotlinx.coroutines.launch

class SelectStoredPaymentAction(private val fragment: EmbeddedCheckoutFragment) : Function1<PaymentMethodWrapper, Unit> {
  override fun invoke(wrapper: PaymentMethodWrapper) {
    wrapper.paymentMethods?.let { paymentMethods ->
      val viewModel = fragment.viewModel
      val index = fragment.paymentMethodAdapter!!.paymentMethodWrappers.indexOf(wrapper)
      viewModel.viewModelScope.launch {
        viewModel.selectStoredPaymentMethod(paymentMethods, index)
      }
    }
  }
}
