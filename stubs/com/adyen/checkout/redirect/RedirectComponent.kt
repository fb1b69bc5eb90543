// Stand-in for the Adyen SDK's redirect component: opens the action's URL and takes the shopper's return (the
// return URL's query values) as the action's details.
package com.adyen.checkout.redirect

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.model.payments.response.Action
import org.json.JSONObject

class RedirectComponent(private val data: MutableLiveData<ActionComponentData>) {
    fun handleAction(activity: Activity, action: Action) = activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.url)))

    fun handleIntent(intent: Intent) {
        val uri = intent.data ?: return
        data.value = ActionComponentData(JSONObject().apply { uri.queryParameterNames.forEach { put(it, uri.getQueryParameter(it)) } }, null)
    }
}
