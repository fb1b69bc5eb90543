package phoneoptin

import android.app.Activity
import app.dialog.BasePresenter
import com.app.tgtg.R
import com.app.tgtg.activities.optin.OptInView
import receipt.ReceiptRepository

/** Leads on from the phone explanation: to the phone prompt, or past it. */
class PhoneExplanationNavigator(activity: Activity, receiptId: String?, val destinations: ArrayList<String>?) :
    ReceiptRepository(activity, receiptId) {
    fun next(withPrompt: Boolean) =
        navigateToNext(ArrayList(destinations.orEmpty()).apply { if (withPrompt) add(0, "PHONE_PROMPT") }, true)
}

/** Explains why the phone number is asked for: yes opens the phone prompt, no skips it. */
class PhoneExplanationPresenter(view: OptInView, private val navigator: PhoneExplanationNavigator) : BasePresenter(view) {
    override fun showDialog() = with(view) {
        setHeader(R.string.screens_phone_explanation_header)
        setDescription(R.string.screens_phone_explanation_description)
        setPositiveBtnText(R.string.screens_optin_yes)
        setNegativBtnText(R.string.screens_optin_no)
    }

    override fun onPositiveClicked() = navigator.next(true)

    override fun onNegativeClicked() = navigator.next(false)
}
