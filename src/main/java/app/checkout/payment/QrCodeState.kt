/*
 * A checkout state carrying the QR code action deserialized from a payment response payload.
 */
package app.checkout.payment

import com.adyen.checkout.components.model.payments.response.QrCodeAction

class QrCodeState(val qrCodeAction: QrCodeAction) : CheckoutState()
