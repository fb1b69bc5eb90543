// Stand-in for the Braintree card form view: its entered values, empty until set.
package com.braintreepayments.cardform.view

import android.content.Context
import android.widget.LinearLayout

class CardForm(context: Context) : LinearLayout(context) {
    var cardNumber = ""
    var expirationMonth = ""
    var expirationYear = ""
    var cvv = ""
}
