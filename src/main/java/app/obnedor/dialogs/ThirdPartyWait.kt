package app.obnedor.dialogs

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import app.checkout.CheckoutPaymentFragment
import app.checkout.payment.AbortedState
import app.network.ApiClient
import app.obnedor.extensions.showError
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Shows the waiting dialog while [orderId] is paid in the app of [name]; cancelling it aborts the order. */
fun FragmentActivity.showWaitForThirdParty(orderId: String, @DrawableRes logo: Int, @StringRes name: Int) =
    WaitForThirdPartyDialog().apply {
        arguments = Bundle().apply {
            putInt("logo", logo)
            putInt("name", name)
            putString("orderId", orderId)
        }
        listener = OrderAbortListener(this@showWaitForThirdParty)
        show(supportFragmentManager, "WaitForThirdParty")
    }

/**
 * Aborts the order on the server, the checkout sheet cancelling meanwhile, and hands the answer to the payment
 * dialog; a failure is shown to the user.
 */
class OrderAbortListener(private val activity: FragmentActivity) : WaitForThirdPartyDialog.ThirdPartyCancelListener {
    override fun onCancel(orderId: String?) {
        orderId ?: return
        (activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as? EmbeddedCheckoutFragment)?.cancelling = true
        MainScope().launch {
            try {
                val client = ApiClient.shared
                val answer = client.api.abortOrder(orderId, CancelOrderRequest())
                (activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? CheckoutPaymentFragment)?.paymentViewModel?.resultLiveData?.value = AbortedState(answer.state)
            } catch (e: Exception) {
                activity.showError(e)
            }
        }
    }
}
