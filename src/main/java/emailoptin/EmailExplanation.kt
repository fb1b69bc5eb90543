package emailoptin

import android.app.Activity
import app.dialog.BasePresenter
import app.session.Session
import com.app.tgtg.R
import com.app.tgtg.activities.optin.OptInView
import receipt.ReceiptRepository

/** Leads on from the email explanation to the remaining post-purchase [destinations]. */
class EmailExplanationNavigator(activity: Activity, receiptId: String?, val destinations: ArrayList<String>?) :
    ReceiptRepository(activity, receiptId) {
    fun next() = navigateToNext(destinations ?: ArrayList(), true)
}

/** Explains the newsletter: yes subscribes the user to it, either button goes on. */
class EmailExplanationPresenter(view: OptInView, private val navigator: EmailExplanationNavigator) : BasePresenter(view) {
    override fun showDialog() = with(view) {
        setHeader(R.string.screens_email_explanation_header)
        setDescription(R.string.screens_email_explanation_description)
        setPositiveBtnText(R.string.screens_optin_yes)
        setNegativBtnText(R.string.screens_optin_no)
    }

    override fun onPositiveClicked() {
        Session.instance.preferences.setWantsNewsletter(true)
        navigator.next()
    }

    override fun onNegativeClicked() = navigator.next()
}
