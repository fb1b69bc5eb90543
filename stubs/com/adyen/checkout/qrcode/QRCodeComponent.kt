// Stand-in for the Adyen SDK's QR code component; n is its status-response handler.
package com.adyen.checkout.qrcode

import com.adyen.checkout.components.status.model.StatusResponse

class QRCodeComponent {
    /** The last payment status the component was told. */
    var statusResponse: StatusResponse? = null

    companion object {
        @JvmStatic
        fun n(component: QRCodeComponent, status: StatusResponse?) {
            component.statusResponse = status
        }
    }
}
