// Stand-in for the Adyen SDK's card component and its input view; nothing is entered, so nothing is valid.
package com.adyen.checkout.card

import android.content.Context
import android.text.Editable
import android.widget.LinearLayout
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.PaymentComponentData
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod

class CardComponent(val isStoredPaymentMethod: Boolean = false)

class CardComponentState(data: PaymentComponentData<CardPaymentMethod>, valid: Boolean = false) :
    GenericComponentState<CardPaymentMethod>(data, valid)

class CardView(context: Context) : LinearLayout(context) {
    companion object {
        /** The card number and expiry fields' text watchers. */
        @JvmStatic fun l(view: CardView, editable: Editable) {}
        @JvmStatic fun r(view: CardView, editable: Editable?) {}
    }
}
