// Stand-in for the Adyen SDK's text field, with its change listener.
package com.adyen.checkout.components.ui.view

import android.content.Context
import android.text.Editable
import android.widget.EditText

class AdyenTextInputEditText(context: Context) : EditText(context) {
    interface Listener {
        fun onTextChanged(editable: Editable?)
    }
}
