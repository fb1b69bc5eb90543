// Stand-in for the Adyen SDK's component results; nothing here is valid or authorized unless its maker says so.
package com.adyen.checkout.components

import com.adyen.checkout.components.base.Configuration
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import org.json.JSONObject

class PaymentComponentData<T : PaymentMethodDetails>(val paymentMethod: T?, val isStorePaymentMethodEnable: Boolean = false)

open class GenericComponentState<T : PaymentMethodDetails>(val data: PaymentComponentData<T>, private val valid: Boolean = false) {
    fun isValid() = valid
}

class ActionComponentData(val details: JSONObject?, val paymentData: String?)

class ComponentError(val errorMessage: String)

fun interface ComponentAvailableCallback<C : Configuration> {
    fun onAvailabilityResult(isAvailable: Boolean, paymentMethod: PaymentMethod, config: C?)
}
