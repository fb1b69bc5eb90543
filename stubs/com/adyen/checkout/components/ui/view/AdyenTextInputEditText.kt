// Stand-in for the Adyen SDK's text field, with its change listener.
package com.adyen.checkout.components.ui.view

import android.content.Context
import android.text.Editable
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

class AdyenTextInputEditText(context: Context) : EditText(context) {
    private var listener: Listener? = null

    init { doAfterTextChanged { listener?.onTextChanged(it) } }

    fun setOnChangeListener(l: Listener) { listener = l }

    /** The digits typed, without the separators the field shows. */
    val rawValue get() = text.filter(Char::isDigit).toString()

    fun interface Listener {
        fun onTextChanged(editable: Editable?)
    }
}
