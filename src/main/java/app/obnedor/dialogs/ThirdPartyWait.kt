package app.obnedor.dialogs

import android.app.Activity
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import app.network.ApiClient
import app.obnedor.extensions.showError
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

/** Aborts the order on the server; a failure is shown to the user. */
class OrderAbortListener(private val activity: Activity) : WaitForThirdPartyDialog.ThirdPartyCancelListener {
    override fun onCancel(orderId: String?) {
        orderId ?: return
        MainScope().launch {
            try {
                val client = ApiClient.shared
                client.api.abortOrder(orderId, CancelOrderRequest())
            } catch (e: Exception) {
                activity.showError(e)
            }
        }
    }
}
