/*
 * Drives the edit screen for the user's name. It fills the field from the session, and on save it
 * writes the new name to the session and dispatches a save action with the previous one.
 */
package app.profile.edit

import android.text.InputType
import app.session.Session
import com.app.tgtg.R
import kotlinx.coroutines.CoroutineScope

class EditNamePresenter(view: EditView, deps: PresenterDeps, scope: CoroutineScope) :
    BasePresenter(view, deps, scope) {

    init {
        (view as EditDataView).setPresenter(this)
    }

    override fun start() {
        view.setTitle(R.string.profile_edit_name_title)
        view.setTextFieldLabel(R.string.profile_edit_name_label)
        view.setTextFieldType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        view.setEnteredText(Session.instance.user().name)

        view.closeScreen()
    }

    override fun onSaveClicked() {
        // No validation runs, so any input, including an empty string, is stored.
        val textEntered = view.getEnteredText()
        val oldValue: String = Session.instance.user().name
        Session.instance.user().name = textEntered
        dispatch(SaveNameAction(oldValue, 1))
    }

    /**
     * Only the text is compared and both dial code arguments are ignored, so "Ann" against "Ann"
     * counts as unchanged even when the dial codes differ.
     */
    override fun isTextChanged(
        enteredText: String,
        originalText: String,
        newDialCode: String,
        originalDialCode: String,
    ): Boolean = enteredText != originalText
}
