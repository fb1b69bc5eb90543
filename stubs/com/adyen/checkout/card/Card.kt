// Stand-in for the Adyen SDK's card component and its input view (card number and expiry fields); the component
// state is never valid.
package com.adyen.checkout.card

import android.content.Context
import android.text.Editable
import android.widget.LinearLayout
import app.adapters.CallbackAdapter
import app.adapters.CallbackDispatcher
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.PaymentComponentData
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText

class CardComponent(val isStoredPaymentMethod: Boolean = false)

class CardComponentState(data: PaymentComponentData<CardPaymentMethod>, valid: Boolean = false) :
    GenericComponentState<CardPaymentMethod>(data, valid)

class CardView(context: Context) : LinearLayout(context) {
    val cardNumberEditText = AdyenTextInputEditText(context).also { addView(it); it.setOnChangeListener(CallbackDispatcher(this, 0)) }
    val expiryDateEditText = AdyenTextInputEditText(context).also { addView(it); it.setOnChangeListener(CallbackAdapter(this, 0)) }
    var cardNumber = ""
    var expiryDate = ""

    companion object {
        /** The card number and expiry fields' text watchers: take the raw value and clear the field's error. */
        @JvmStatic fun l(view: CardView, editable: Editable) {
            view.cardNumber = view.cardNumberEditText.rawValue
            view.cardNumberEditText.error = null
        }
        @JvmStatic fun r(view: CardView, editable: Editable?) {
            view.expiryDate = view.expiryDateEditText.rawValue
            view.expiryDateEditText.error = null
        }
    }
}
