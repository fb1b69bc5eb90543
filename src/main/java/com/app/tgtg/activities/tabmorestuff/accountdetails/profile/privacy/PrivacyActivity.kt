/*
 * Lists privacy actions: export data, delete account, privacy link, third-party info and tracking,
 * each handled by its own click listener. startPrivacyAction is the shared way to open
 * PrivacyActionActivity with an "ACTION" extra under request code 1. When that request returns
 * result 1338, onActivityResult shows a success snackbar. The delete row is hidden for business
 * accounts, and the tracking row appears only when isTrackingAvailable is true.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy

import app.injection.MultiActionClickListener
import android.content.Intent
import android.os.Bundle
import app.activity.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import kotlinx.android.synthetic.main.privacy_view.*
import privacy.DeleteAccountClickListener
import privacy.ExportDataClickListener
import privacy.PrivacyLinkClickListener
import privacy.ThirdPartyClickListener
import privacy.TrackingClickListener
import app.session.Session
import app.obnedor.dialogs.SnackbarBuilder
import utils.isTrackingAvailable
import utils.setClickListener
import utils.setStatusBarColor
import utils.setVisible

class PrivacyActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun startPrivacyAction(activity: PrivacyActivity, action: String) {
            Intent(activity, PrivacyActionActivity::class.java).run {
                putExtra("ACTION", action)
                activity.startActivityForResult(this, 1)
            }
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both values must match, so any other result, such as a plain back from the action
        // screen, shows nothing.
        if (requestCode == 1 && resultCode == 1338) {
            SnackbarBuilder(this).run {
                setMessage(R.string.privacy_request_data_snackbar_success)
                // The activity property is assigned before show is called, after the message is
                // set.
                activity = this@PrivacyActivity
                show()
            }
        }
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        // finish follows super.onBackPressed, with the left-to-right transition set in between.
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(1)
        setContentView(R.layout.privacy_view)
        setStatusBarColor(getWindow(), this, android.R.color.white)
        tvToolbarTitle.setText(R.string.more_stuff_menu_item_privacy)
        val deleteVisible = !Session.default.account.isBusiness()
        miDeleteAccount.setVisible(deleteVisible)
        // 0 and 8 are View.VISIBLE and View.GONE, so when tracking is unavailable the row takes no
        // layout space.
        miTracking.setVisibility(if (isTrackingAvailable(this)) 0 else 8)
        miExportData.setClickListener(ExportDataClickListener(this))
        miDeleteAccount.setClickListener(DeleteAccountClickListener(this))
        miPrivacyLink.setClickListener(PrivacyLinkClickListener(this))
        miThirdParty.setClickListener(ThirdPartyClickListener(this))
        miTracking.setClickListener(TrackingClickListener(this))
        ivToolbarBack.setOnClickListener(MultiActionClickListener(this, 3))
        emitContentMargins()
    }
}
