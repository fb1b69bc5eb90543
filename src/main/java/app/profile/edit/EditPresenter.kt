/*
 * Lets the edit view reach its presenter; BasePresenter ignores resend-email by default.
 */
package app.profile.edit

interface EditPresenter {
    fun onResendEmailClicked()
}
