/*
 * Presenter actions for the phone prompt: confirm, skip, and show an error.
 */
package app.postpurchase.phone

import app.base.BasePresenter

interface PhonePromptContract : BasePresenter {
    fun onPositiveButtonClicked()
    fun onSkipClicked()
    fun setError(message: String, icon: Int)
}
