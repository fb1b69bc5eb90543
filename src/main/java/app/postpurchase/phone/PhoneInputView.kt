/*
 * Exposes the typed phone number and prefix, and takes a suggested country.
 */
package app.postpurchase.phone

import app.base.BaseView

interface PhoneInputView : BaseView<PhonePromptContract> {
    val phoneNumber: String
    val phonePrefix: String
    fun setPhonePrefixCountry(code: String)
}
