/*
 * Shows one voucher, set up entirely from intent extras, with no network call in this class.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.activity.BaseActivity
import com.app.tgtg.R

/** One voucher, by the id in extra "voucher_id"; "show_toolbar" and "show_button" pick the parts shown. */
class VoucherDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voucher_detail)
        // The defaults differ: the toolbar is hidden unless asked for, while the use button is
        // shown unless turned off.
        findViewById<View>(R.id.toolbar).visibility = if (intent.getBooleanExtra("show_toolbar", false)) View.VISIBLE else View.GONE
        findViewById<View>(R.id.btnUseVoucher).visibility = if (intent.getBooleanExtra("show_button", true)) View.VISIBLE else View.GONE
        // A missing extra gives null, which leaves the text empty.
        findViewById<TextView>(R.id.tvVoucherId).text = intent.getStringExtra("voucher_id")
        findViewById<View>(R.id.ivToolbarBack).setOnClickListener { onBackPressed() }
    }
}
