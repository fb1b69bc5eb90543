/*
 * Drives the edit screen for the account email. It fills the field from the session and offers a
 * resend of the verification email when the session reports the address as unverified. On save it
 * validates the input, writes it into the session and dispatches a save action carrying the
 * previous address. The verified flag is read once at construction and reused by start.
 */
package app.profile.edit

import android.text.InputType
import app.actions.SaveEmailAction
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.network.ApiClient as ApiProvider
import app.session.Session
import app.auth.TokenRepository
import app.auth.isHttpError
import app.util.isInvalidEmail
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EditEmailPresenter(view: EditView, deps: PresenterDeps, scope: CoroutineScope) :
    BasePresenter(view, deps, scope) {

    private val emailVerified: Boolean

    init {
        (view as EditDataView).setPresenter(this)
        emailVerified = Session.instance.userSettings().isUserEmailVerified
        if (!emailVerified) view.clearInputFocus()
    }

    override fun start() {
        view.setTitle(R.string.profil_edit_email_title)
        view.setTextFieldLabel(R.string.profil_edit_email_label)
        view.setTextFieldType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        // A null session email shows as an empty field.
        view.setEnteredText(Session.instance.user().email ?: "")
        view.closeScreen()
        Analytics.log.screen(AnalyticsEvent.SCREEN_PROFILE_EMAIL, "Email_Verified", emailVerified)

        if (!emailVerified) view.showVerifyEmailButton()
    }

    override fun onResendEmailClicked() {
        // Input is disabled before the coroutine starts and re-enabled at its end on both success
        // and failure, since the outer catch swallows every Exception.
        view.disableInput()
        scope.launch {
            try {
                TokenRepository.checkToken()
                try {
                    if (ApiProvider.instance == null) {
                        ApiProvider.instance = ApiProvider(true, true)
                    }
                    // userId!! throws if the session has no user id; that NullPointerException is
                    // not a 401, so it reaches the outer catch and shows the error toast.
                    ApiProvider.instance!!.api.resendWelcomeEmail(ResendWelcomeEmailRequest(Session.instance.user().userId!!))
                } catch (throwable: Exception) {
                    // Any other failure, or a 401 when the refresh returns false, is rethrown to
                    // the outer catch.
                    when {
                        // Retry once after refreshing the token when the request was unauthorized
                        throwable.isHttpError(HttpURLConnection.HTTP_UNAUTHORIZED)
                                && TokenRepository.refreshToken() -> {
                            if (ApiProvider.instance == null) {
                                ApiProvider.instance = ApiProvider(true, true)
                            }
                            ApiProvider.instance!!.api.resendWelcomeEmail(ResendWelcomeEmailRequest(Session.instance.user().userId!!))
                        }
                        else -> throw throwable
                    }
                }
                // Reached only when one of the two requests returned without throwing.
                view.showVerifyEmailPopup()
            } catch (ignore: Exception) {
                view.showToast(R.string.generic_err_undefined_error)
            }
            // Input comes back once the request has ended.
            view.enableInput()
        }

        // Logged as soon as the coroutine is launched rather than after the request finishes, so
        // it counts taps, not successful sends.
        Analytics.log.action(AnalyticsEvent.ACTION_RESEND_VERIFICATION_EMAIL)
    }

    override fun onSaveClicked() {
        val textEntered = view.getEnteredText()
        when {
            // Invalid input only shows the error and leaves the session unchanged.
            textEntered.isInvalidEmail() ->
                view.setError(R.string.profil_edit_email_error_valid_email)
            else ->  {
                val oldValue = Session.instance.user().email
                // The session is updated before dispatch, while oldValue keeps the prior address
                // for the action.
                Session.instance.user().email = textEntered
                dispatch(SaveEmailAction(oldValue, 11))
            }
        }
    }
}
