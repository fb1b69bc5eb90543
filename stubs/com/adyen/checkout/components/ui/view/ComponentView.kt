// Stand-in for the Adyen SDK's component input views (the card, BLIK, MB Way and issuer list views): what the
// shopper types makes the component's state, posted after each change. Validity is a plain rule on the typed values.
package com.adyen.checkout.components.ui.view

import android.content.Context
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.MutableLiveData
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.PaymentComponentData
import com.adyen.checkout.components.model.paymentmethods.Issuer
import com.adyen.checkout.components.model.payments.request.BlikPaymentMethod
import com.adyen.checkout.components.model.payments.request.MBWayPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails

abstract class ComponentView(context: Context) : LinearLayout(context) {
    init { orientation = VERTICAL }

    /** Where the component posts its states. */
    var states: MutableLiveData<Any>? = null

    abstract fun state(): GenericComponentState<*>

    fun post() { states?.value = state() }

    protected fun field(hint: String) = AdyenTextInputEditText(context).also { it.hint = hint; addView(it); it.setOnChangeListener { post() } }
}

/** One field (the BLIK code, the MB Way phone number), valid from [length] digits. */
open class TextInputView(context: Context, hint: String, private val length: Int, private val details: (String) -> PaymentMethodDetails) : ComponentView(context) {
    private val input = field(hint)

    override fun state() = GenericComponentState(PaymentComponentData(details(input.rawValue)), input.rawValue.length >= length)
}

class BlikView(context: Context) : TextInputView(context, "BLIK code", 6, ::BlikPaymentMethod)

class MBWayView(context: Context) : TextInputView(context, "Phone number", 9, ::MBWayPaymentMethod)

/** The bank's list (iDEAL, Dotpay): valid once an issuer is chosen. */
class IssuerListView(context: Context, issuers: List<Issuer>, private val details: (String?) -> PaymentMethodDetails) : ComponentView(context) {
    private val list = RadioGroup(context).also { group ->
        addView(group)
        issuers.forEach { group.addView(RadioButton(context).apply { text = it.name; tag = it.id }) }
        group.setOnCheckedChangeListener { _, _ -> post() }
    }

    override fun state() = (list.findViewById<RadioButton>(list.checkedRadioButtonId)?.tag as String?)
        .let { GenericComponentState(PaymentComponentData(details(it)), it != null) }
}
