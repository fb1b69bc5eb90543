/*
 * Starts the voucher detail screen with the voucher's id and the toolbar and button flags as
 * intent extras. Only the id is taken from the details object; the rest of it is not put in the
 * intent.
 */
package vouchers

import android.app.Activity
import android.content.Intent
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.response.VoucherDetails

/** Opens the details of a voucher. */
object VoucherDetailsNavigator {
    @JvmStatic fun open(activity: Activity, details: VoucherDetails, showToolbar: Boolean, showButton: Boolean) {
        activity.startActivity(Intent(activity, VoucherDetailActivity::class.java)
            .putExtra("voucher_id", details.id).putExtra("show_toolbar", showToolbar).putExtra("show_button", showButton))
    }
}
