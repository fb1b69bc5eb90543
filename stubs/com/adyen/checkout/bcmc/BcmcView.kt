// Stand-in for the Adyen SDK's Bancontact card input view: its card number field and the number taken from it.
package com.adyen.checkout.bcmc

import android.content.Context
import android.text.Editable
import android.widget.LinearLayout
import app.adapters.CallbackDispatcher
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText

class BcmcView(context: Context) : LinearLayout(context) {
    val cardNumberEditText = AdyenTextInputEditText(context).also { addView(it); it.setOnChangeListener(CallbackDispatcher(this, 1)) }
    var cardNumber = ""

    companion object {
        /** The card number field's text watcher: takes the raw number and clears the field's error. */
        @JvmStatic fun e(view: BcmcView, editable: Editable) {
            view.cardNumber = view.cardNumberEditText.rawValue
            view.cardNumberEditText.error = null
        }
    }
}
