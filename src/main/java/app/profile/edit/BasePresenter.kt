package app.profile.edit

import app.network.ApiClient
import app.session.Session
import com.app.tgtg.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A change to the session user that [BasePresenter.dispatch] saves; [rollback] undoes it. */
interface UserSaveAction {
    fun rollback()
}

/**
 * Edits one value of the signed-in user. The screen enables saving by [isSaveEnabled] against the
 * values shown when it started; a save sends the changed session user, and a failure rolls it back.
 */
abstract class BasePresenter(val view: EditView, val deps: PresenterDeps?, val scope: CoroutineScope) : EditPresenter {
    constructor(view: EditDataView, router: PresenterRouter, scope: CoroutineScope) : this(view, null, scope)

    private var originalText = ""
    private var originalDialCode = ""

    abstract fun start()

    abstract fun onSaveClicked()

    override fun onResendEmailClicked() {}

    open fun onRemovePhoneNumber() {}

    open fun isTextChanged(enteredText: String, originalText: String, newDialCode: String, originalDialCode: String) =
        enteredText != originalText || newDialCode != originalDialCode

    open fun isSaveEnabled(enteredText: String, originalText: String, newDialCode: String, originalDialCode: String) =
        enteredText.isNotBlank() && isTextChanged(enteredText, originalText, newDialCode, originalDialCode)

    /** Keeps the values now shown as the ones edits are compared with. */
    fun rememberOriginal() {
        originalText = view.enteredText
        originalDialCode = view.dialCode
    }

    fun saveEnabled() = isSaveEnabled(view.enteredText, originalText, view.dialCode, originalDialCode)

    fun dispatch(action: UserSaveAction) {
        view.disableInput()
        scope.launch {
            try {
                val client = ApiClient.shared
                Session.instance.userData = client.api.updateUser(Session.instance.currentUser())
                view.finishWithResult()
            } catch (e: Exception) {
                action.rollback()
                view.enableInput()
                view.showToast(R.string.generic_err_undefined_error)
            }
        }
    }
}
