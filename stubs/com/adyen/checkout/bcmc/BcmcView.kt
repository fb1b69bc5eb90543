// Stand-in for the Adyen SDK's Bancontact card input view.
package com.adyen.checkout.bcmc

import android.content.Context
import android.text.Editable
import android.widget.LinearLayout

class BcmcView(context: Context) : LinearLayout(context) {
    companion object {
        /** The card number field's text watcher. */
        @JvmStatic fun e(view: BcmcView, editable: Editable) {}
    }
}
