package q5

import j4.UpdatePhoneNumberAction

/** The removal of the phone number, rolled back like an update. */
class ClearPhoneNumberAction(oldNumber: String?, oldCode: String?) : UpdatePhoneNumberAction(oldNumber, oldCode)
