// Stand-in for the Adyen SDK's payment status answer (the QR code component polls it).
package com.adyen.checkout.components.status.model

class StatusResponse(val resultCode: String? = null)
