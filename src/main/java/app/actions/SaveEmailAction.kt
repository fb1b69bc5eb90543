package app.actions

import app.profile.edit.UserSaveAction
import app.session.Session

/** Kind 11: the email save; a failure puts back [oldValue]. */
class SaveEmailAction(private val oldValue: String?, private val kind: Int) : UserSaveAction {
    override fun rollback() {
        Session.instance.user().email = oldValue
    }
}
