/*
 * Drives the phone-number edit screen on top of BasePresenter. start fills the view from the
 * session user and settings, isSaveEnabled gates saving, and the save and remove handlers write
 * the new values straight into Session.user. They then dispatch an action carrying the previous
 * number and country code, so handlers of the action can see both the new and the prior state.
 */
package app.profile.edit

import android.text.InputType
import com.app.tgtg.R
import com.app.tgtg.model.remote.UserData
import app.utils.ErrorUtils
import j4.UpdatePhoneNumberAction
import q5.ClearPhoneNumberAction
import kotlinx.coroutines.CoroutineScope
import app.session.Session

/**
 * Presenter of the phone number edit screen
 *
 * @param view the view to be controlled
 */
class PhoneNumberEditPresenter(
        view: EditDataView,
        router: PresenterRouter,
        scope: CoroutineScope
) :
        BasePresenter(view, router, scope) {

    /**
     * Registers this presenter with the view during construction, so view callbacks reach it
     * before start is called.
     */
    init {
        view.setPresenter(this)
    }

    override fun isSaveEnabled(
        enteredText: String,
        originalText: String,
        newDialCode: String,
        originalDialCode: String
    ): Boolean {
        // Both fields must be non-empty and at least one must differ: number "612345678" kept but
        // dial code "31" changed to "44" gives true, while an empty dial code gives false.
        return !ErrorUtils.isEmptyText(enteredText) && !ErrorUtils.isEmptyText(newDialCode) && (enteredText != originalText || newDialCode != originalDialCode)
    }

    override fun onSaveClicked() {
        var phoneCode = view.dialCode
        // Normalises the dial code to a leading plus: "31" becomes "+31" and "+31" stays
        // unchanged, so validation sees "+31612345678".
        if(!phoneCode.startsWith("+")) {
            phoneCode = "+$phoneCode"
        }
        val phoneNumberEntered = view.enteredText

        // An invalid number stops here with an error, before Session.user is touched.
        if(ErrorUtils.isInvalidPhoneNumber(phoneCode + phoneNumberEntered)) {
            view.setError(R.string.profile_edit_phone_error_invalid_number)
            return
        }

        // The old values are captured before the session is overwritten so the dispatched action
        // can carry them.
        val originalPhoneNumber = Session.user.phoneNumber
        val originalPhoneCode = Session.user.phoneCountryCode

        Session.user.phoneNumber = phoneNumberEntered
        // Stored without the plus, so "+31" becomes "31"; replace strips every "+", not only the
        // leading one.
        Session.user.phoneCountryCode = phoneCode.replace("+", "")
        dispatch(UpdatePhoneNumberAction(originalPhoneNumber, originalPhoneCode))
    }

    override fun onRemovePhoneNumber() {
        val originalPhoneNumber = Session.user.phoneNumber
        val originalPhoneCode = Session.user.phoneCountryCode
        // Clearing uses empty strings rather than null.
        Session.user.phoneNumber = ""
        Session.user.phoneCountryCode = ""
        dispatch(ClearPhoneNumberAction(originalPhoneNumber, originalPhoneCode))
    }

    override fun start() {
        view.setTitle(R.string.profile_edit_phone_title)
        view.setTextFieldLabel(R.string.profile_edit_phone_header)
        view.setTextFieldType(InputType.TYPE_CLASS_PHONE)
        view.showDialCodeField()

        val userData: UserData = Session.user
        val phoneNumber = userData.phoneNumber!!

        view.setEnteredText(phoneNumber)
        // The remove option is shown only when a number exists; the stored country code is
        // preferred, falling back to the settings suggestion when it is null or when there is no
        // number at all.
        if (!ErrorUtils.isEmptyText(phoneNumber)) {
            view.showRemovePhoneNumber()
            view.setDialCode(userData.phoneCountryCode ?: Session.settings.phoneCountryCodeSuggestion!!)
        } else {
            view.setDialCode(Session.settings.phoneCountryCodeSuggestion!!)
        }

        view.closeScreen()
    }
}
