// Stand-in for the Adyen SDK's Google Pay component; no wallet is reached, so it starts no payment.
package com.adyen.checkout.googlepay

import android.app.Activity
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
    /** The wallet's answers; none is valid unless a test posts one. */
    val states = MutableLiveData<GooglePayComponentState>()

    fun startGooglePayScreen(activity: Activity, requestCode: Int) {}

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
        @JvmField val PROVIDER = Provider
    }
}
