// Stand-in for the Adyen SDK's QR code component: shows the action's code; n is its status-response handler.
package com.adyen.checkout.qrcode

import android.view.ViewGroup
import android.widget.TextView
import com.adyen.checkout.components.model.payments.response.QrCodeAction
import com.adyen.checkout.components.status.model.StatusResponse

class QRCodeComponent {
    /** The last payment status the component was told. */
    var statusResponse: StatusResponse? = null

    fun handleAction(parent: ViewGroup, action: QrCodeAction) = parent.addView(TextView(parent.context).apply { text = action.qrCodeData })

    companion object {
        @JvmStatic
        fun n(component: QRCodeComponent, status: StatusResponse?) {
            component.statusResponse = status
        }
    }
}
