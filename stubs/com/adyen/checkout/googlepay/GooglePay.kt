// Stand-in for the Adyen SDK's Google Pay component; no wallet is installed here, so its screen is started but nothing answers it.
package com.adyen.checkout.googlepay

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.PaymentComponentData
import com.adyen.checkout.components.base.Configuration
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.request.GooglePayPaymentMethod

class GooglePayConfiguration : Configuration()

class GooglePayComponentState(data: PaymentComponentData<GooglePayPaymentMethod>, valid: Boolean = false) :
    GenericComponentState<GooglePayPaymentMethod>(data, valid)

class GooglePayComponent(val paymentMethod: PaymentMethod, val configuration: GooglePayConfiguration) {
    /** The wallet's answers: a valid state for each payment the shopper confirmed in it. */
    val states = MutableLiveData<GooglePayComponentState>()

    /** Starts the wallet's screen; its answer comes back to [activity] under [requestCode]. */
    fun startGooglePayScreen(activity: Activity, requestCode: Int) =
        activity.startActivityForResult(Intent(ACTION_LOAD_PAYMENT_DATA).setPackage("com.google.android.gms"), requestCode)

    /** The wallet's answer: RESULT_OK with its data is a confirmed payment; a closed wallet posts nothing. */
    fun handleActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) states.value = GooglePayComponentState(PaymentComponentData(GooglePayPaymentMethod()), true)
    }

    fun observe(owner: LifecycleOwner, observer: Observer<in GooglePayComponentState>) = states.observe(owner, observer)

    object Provider {
        fun get(owner: ViewModelStoreOwner, paymentMethod: PaymentMethod, configuration: GooglePayConfiguration) =
            GooglePayComponent(paymentMethod, configuration)

        /** Whether the device has Google Pay: no wallet here, unless a test sets [available]. */
        var available = false

        fun isAvailable(app: android.app.Application, paymentMethod: PaymentMethod, configuration: GooglePayConfiguration,
                        callback: com.adyen.checkout.components.ComponentAvailableCallback<in GooglePayConfiguration>) =
            callback.onAvailabilityResult(available, paymentMethod, configuration)
    }

    companion object {
        const val ACTION_LOAD_PAYMENT_DATA = "com.google.android.gms.wallet.ACTION_LOAD_PAYMENT_DATA"
        @JvmField val PROVIDER = Provider
    }
}
