package receipt

import android.app.Activity
import android.content.Intent
import app.navigation.Navigator
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity
import com.app.tgtg.activities.postpurchase.phone.PhonePromptActivity
import com.app.tgtg.activities.postpurchase.phoneexplanation.NewPhoneExplanationActivity
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity

/**
 * The post-purchase screens shown after the receipt [receiptId]: each one opens the first of the
 * remaining destinations (names in [SCREENS]) and closes; with none left the receipt shows again.
 */
open class ReceiptRepository(val activity: Activity, val receiptId: String?) : Navigator {
    override fun navigateToNext(destinations: ArrayList<String>, success: Boolean) {
        val rest = ArrayList(destinations)
        val screen = if (rest.isEmpty()) null else SCREENS[rest.removeAt(0)]
        activity.startActivity(Intent(activity, screen ?: OrderActivity::class.java).putExtra("RECEIPT_ID", receiptId).putStringArrayListExtra("DESTINATIONS", rest))
        activity.finish()
    }

    companion object {
        val SCREENS = mapOf(
            "EMAIL_EXPLANATION" to EmailExplanationActivity::class.java,
            "PHONE_EXPLANATION" to PhoneExplanationActivity::class.java,
            "NEW_PHONE_EXPLANATION" to NewPhoneExplanationActivity::class.java,
            "PHONE_PROMPT" to PhonePromptActivity::class.java,
        )
    }
}
