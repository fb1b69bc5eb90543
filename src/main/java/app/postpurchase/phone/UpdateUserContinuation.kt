package app.postpurchase.phone

import app.activity.BaseActivity
import app.network.ApiClient
import app.session.Session
import app.utils.ErrorUtils
import app.auth.HttpErrorUtils
import app.auth.TokenRepository

/**
 * Saves the entered phone prefix and number on the user. If saving fails, the previous values
 * are restored and the error is passed to [ErrorUtils.handleError].
 */
@Suppress("ReturnCount")
internal suspend fun updateUser(
    service: BaseActivity,
    phonePrefix: String,
    phoneNumber: String,
): Boolean {
    val userData = Session.instance.userData
    // The old values are kept so a failed save can put them back on the shared user data.
    val currentPhoneCountryCode = userData.phoneCountryCode
    val currentPhoneNumber = userData.phoneNumber
    try {
        // The new values go on the session object first because that object is what gets sent.
        userData.phoneCountryCode = phonePrefix
        userData.phoneNumber = phoneNumber
        TokenRepository.ensureValidToken()
        try {
            if (ApiClient.instance == null) {
                ApiClient.instance = ApiClient(true, true)
            }
            // The server's reply replaces the session user data.
            Session.instance.userData = ApiClient.instance!!.api.updateUser(Session.instance.userData)
            return true
        } catch (e: Exception) {
            // On a 401, refresh the token and retry once.
            if (HttpErrorUtils.hasStatusCode(e, 401) && TokenRepository.refreshToken()) {
                if (ApiClient.instance == null) {
                    ApiClient.instance = ApiClient(true, true)
                }
                Session.instance.userData = ApiClient.instance!!.api.updateUser(Session.instance.userData)
                return true
            }
            // Any other error, a failed refresh, or a second 401 falls to the outer handler, which
            // restores the old values.
            throw e
        }
    } catch (e: Throwable) {
        userData.phoneCountryCode = currentPhoneCountryCode
        userData.phoneNumber = currentPhoneNumber
        ErrorUtils.handleError(service, e)
        return false
    }
}
