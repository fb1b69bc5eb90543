/*
 * Drives the phone prompt. On start it fills in a suggested country code. On confirm it validates
 * prefix plus number and either shows an error under the field, or saves the number off the main
 * thread and then navigates on with the save result. Skipping navigates on with true. Errors are
 * written straight to the concrete view's error text and field icon.
 */
package app.postpurchase.phone

import android.view.View
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.navigation.Navigator
import app.session.Session
import app.utils.ErrorUtils
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.phone.PhonePromptView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhonePromptPresenter(
    private val view: PhoneInputView,
    private val model: PhonePromptModelContract,
    private val navigator: Navigator,
    private val nextScreenDestinations: ArrayList<String>,
    private val scope: CoroutineScope
) : PhonePromptContract {

    override fun start() {
        // The session config must carry a suggestion, since the !! throws on null.
        view.setPhonePrefixCountry(Session.instance.config.phoneCountryCodeSuggestion!!)
    }

    override fun onPositiveButtonClicked() {
        val phoneNumber = view.phoneNumber
        var phonePrefix = view.phonePrefix
        // Ensures validation and saving both see a leading plus: "44" becomes "+44", while "+44"
        // is kept.
        if (!phonePrefix.startsWith("+")) {
            phonePrefix = "+$phonePrefix"
        }
        // An empty number gets the same invalid-number message as a malformed one, and nothing is
        // saved.
        if (!phoneNumber.isEmpty()) {
            // Prefix and number are checked as one string, e.g. "+44" and "12345" give "+4412345".
            if (ErrorUtils.isInvalidPhoneNumber("$phonePrefix$phoneNumber")) {
                val v = view as PhonePromptView
                v.tvError.text = v.hostContext.getString(
                        R.string.phone_prompt_error_unvalid_number)
                v.tvError.visibility = View.VISIBLE
            } else {
                (view as PhonePromptView).tvError.visibility = View.GONE
                scope.launch {
                    // The save runs on the IO dispatcher, and navigation and tracking resume in
                    // the scope's context once it returns.
                    val saved = withContext(Dispatchers.IO) {
                        // The model is read as PhonePromptModel to reach the activity used for
                        // error handling.
                        updateUser((model as PhonePromptModel).service, phonePrefix, phoneNumber)
                    }
                    // Navigation goes ahead whether or not the save succeeded, and receives the
                    // Boolean result; only a saved number counts as added.
                    navigator.navigateToNext(nextScreenDestinations, saved)
                    if (saved) Analytics.instance.trackEvent(AnalyticsEvent.ACTION_PHONE_POST_PURCHASE_ADDED)
                }
            }
        } else {
            val v = view as PhonePromptView
            v.tvError.text = v.hostContext.getString(
                    R.string.phone_prompt_error_unvalid_number)
            v.tvError.visibility = View.VISIBLE
        }
    }

    /** Shows [message] under the number (none when empty) and [icon] at its end (0 = none). */
    override fun setError(message: String, icon: Int) {
        val v = view as PhonePromptView
        v.tvError.text = message
        v.tvError.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        // Only the end drawable is set; start, top and bottom are cleared to 0.
        v.etPhoneNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
    }

    override fun onSkipClicked() {
        // Skipping passes true, the same flag a successful save passes.
        navigator.navigateToNext(nextScreenDestinations, true)
    }
}
