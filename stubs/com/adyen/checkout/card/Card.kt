// Stand-in for the Adyen SDK's card component and its input view: a new card's number, expiry and security code
// fields, or a saved card's last digits and security code. The state is valid once the fields are complete.
package com.adyen.checkout.card

import android.content.Context
import android.text.Editable
import app.adapters.CallbackAdapter
import app.adapters.CallbackDispatcher
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.PaymentComponentData
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.adyen.checkout.components.ui.view.ComponentView

class CardComponent(val storedPaymentMethod: StoredPaymentMethod? = null) {
    val isStoredPaymentMethod get() = storedPaymentMethod != null
}

class CardComponentState(data: PaymentComponentData<CardPaymentMethod>, valid: Boolean = false) :
    GenericComponentState<CardPaymentMethod>(data, valid)

class CardView(context: Context, component: CardComponent = CardComponent()) : ComponentView(context) {
    private val stored = component.storedPaymentMethod
    val cardNumberEditText = AdyenTextInputEditText(context).also { addView(it); it.setOnChangeListener(CallbackDispatcher(this, 0)) }
    val expiryDateEditText = AdyenTextInputEditText(context).also { addView(it); it.setOnChangeListener(CallbackAdapter(this, 0)) }
    private val securityCode = field("CVC")
    var cardNumber = ""
    var expiryDate = ""

    init {
        cardNumberEditText.hint = "Card number"
        expiryDateEditText.hint = "MM/YY"
        if (stored != null) {
            cardNumberEditText.setText("•••• " + stored.lastFour)
            cardNumberEditText.isEnabled = false
            expiryDateEditText.visibility = GONE
        }
    }

    override fun state() = CardComponentState(PaymentComponentData(CardPaymentMethod(stored?.id, cardNumber)),
        (stored != null || cardNumber.length in 12..19 && expiryDate.length == 4) && securityCode.rawValue.length in 3..4)

    companion object {
        /** The card number and expiry fields' text watchers: take the raw value, clear the field's error and post the state. */
        @JvmStatic fun l(view: CardView, editable: Editable) {
            view.cardNumber = view.cardNumberEditText.rawValue
            view.cardNumberEditText.error = null
            view.post()
        }
        @JvmStatic fun r(view: CardView, editable: Editable?) {
            view.expiryDate = view.expiryDateEditText.rawValue
            view.expiryDateEditText.error = null
            view.post()
        }
    }
}
