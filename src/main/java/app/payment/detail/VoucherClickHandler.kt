/*
 * Click callback for voucher list items. It opens VoucherDetailActivity for the clicked voucher,
 * with the toolbar shown and the button hidden, and uses a slide-in-from-right transition.
 */
package app.payment.detail

import android.content.Intent
import android.view.View
import app.vouchers.VoucherItem
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity

class VoucherClickHandler(private val activity: PaymentDetailActivity) :
    kotlin.Function4<View, Any, VoucherItem, Int, Unit> {
    override fun invoke(view: View, adapter: Any, item: VoucherItem, position: Int) {
        val voucher = item.voucher
        
        val intent = Intent(activity, VoucherDetailActivity::class.java)
        intent.putExtra("voucher_id", voucher.id)
        intent.putExtra("show_toolbar", true)
        intent.putExtra("show_button", false)
        activity.startActivity(intent)
        // Must follow startActivity, since it sets the transition for the activity just started.
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
