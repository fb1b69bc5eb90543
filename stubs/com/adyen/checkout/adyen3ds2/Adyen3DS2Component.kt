// Stand-in for the Adyen SDK's 3-D Secure 2 component: no card issuer is reached here, so the challenge answers
// "not authenticated" with the action's payment data; the backend decides the payment.
package com.adyen.checkout.adyen3ds2

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.model.payments.response.Action
import org.json.JSONObject

class Adyen3DS2Component(private val data: MutableLiveData<ActionComponentData>) {
    fun handleAction(activity: Activity, action: Action) {
        data.value = ActionComponentData(JSONObject().put("threeDSResult", "N"), action.paymentData)
    }
}
