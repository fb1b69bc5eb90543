package j4

import app.profile.edit.UserSaveAction
import app.session.Session

/** The phone number save; a failure puts back the old number and country code. */
open class UpdatePhoneNumberAction(private val oldNumber: String?, private val oldCode: String?) : UserSaveAction {
    override fun rollback() = with(Session.instance.user()) {
        phoneNumber = oldNumber
        phoneCountryCode = oldCode
    }
}
