/*
 * Restores the session user's name to its earlier value when a save fails.
 */
package app.profile.edit

import app.session.Session

class SaveNameAction(private val oldValue: String, private val kind: Int) : UserSaveAction {
    override fun rollback() {
        Session.instance.user().name = oldValue
    }
}
