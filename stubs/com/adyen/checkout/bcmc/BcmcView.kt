// Stand-in for the Adyen SDK's Bancontact card input view: its card number field, valid from 12 digits.
package com.adyen.checkout.bcmc

import android.content.Context
import android.text.Editable
import app.adapters.CallbackDispatcher
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.PaymentComponentData
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.adyen.checkout.components.ui.view.ComponentView

class BcmcView(context: Context) : ComponentView(context) {
    val cardNumberEditText = AdyenTextInputEditText(context).also { it.hint = "Card number"; addView(it); it.setOnChangeListener(CallbackDispatcher(this, 1)) }
    var cardNumber = ""

    override fun state() = GenericComponentState(PaymentComponentData(CardPaymentMethod(encryptedCardNumber = cardNumber)), cardNumber.length >= 12)

    companion object {
        /** The card number field's text watcher: takes the raw number, clears the field's error and posts the state. */
        @JvmStatic fun e(view: BcmcView, editable: Editable) {
            view.cardNumber = view.cardNumberEditText.rawValue
            view.cardNumberEditText.error = null
            view.post()
        }
    }
}
