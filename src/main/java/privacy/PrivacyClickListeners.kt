/*
 * Click listeners for the privacy menu. Each subclass hands PrivacyItemClickListener a lambda,
 * which receives the PrivacyActivity on click. Export and delete go through
 * PrivacyActivity.startPrivacyAction with an action constant. The two link items open a URL held
 * in a string resource with ACTION_VIEW, and tracking opens its own screen with a slide
 * transition.
 */
package privacy

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.annotation.StringRes
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity

/** A privacy menu item: a tap runs [action] on the privacy screen. */
open class PrivacyItemClickListener(val activity: PrivacyActivity, private val action: (PrivacyActivity) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = action(activity)
}

/**
 * The URL comes from a string resource, so it follows the resource set the device picks.
 */
private fun PrivacyActivity.openLink(@StringRes url: Int) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(url))))

class ExportDataClickListener(activity: PrivacyActivity) :
    PrivacyItemClickListener(activity, { PrivacyActivity.startPrivacyAction(it, PrivacyActionActivity.ACTION_EXPORT_DATA) })

class DeleteAccountClickListener(activity: PrivacyActivity) :
    PrivacyItemClickListener(activity, { PrivacyActivity.startPrivacyAction(it, PrivacyActionActivity.ACTION_DELETE_ACCOUNT) })

class PrivacyLinkClickListener(activity: PrivacyActivity) : PrivacyItemClickListener(activity, { it.openLink(R.string.privacy_policy_url) })

class ThirdPartyClickListener(activity: PrivacyActivity) : PrivacyItemClickListener(activity, { it.openLink(R.string.privacy_third_party_url) })

class TrackingClickListener(activity: PrivacyActivity) : PrivacyItemClickListener(activity, {
    it.startActivity(Intent(it, TrackingConsentActivity::class.java))
    // overridePendingTransition must follow startActivity to apply to the transition just started.
    it.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
})
