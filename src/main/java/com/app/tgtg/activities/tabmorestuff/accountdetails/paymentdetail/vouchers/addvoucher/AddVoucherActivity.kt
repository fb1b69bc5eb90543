/*
 * Sends the typed voucher code to the backend as an AddVoucherRequest subscribed on the io
 * scheduler. A response goes to an ActionHandler on the main thread, and a failed call writes the
 * busy-servers message into the error text.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import app.activity.BaseActivity
import app.handlers.ActionHandler
import app.network.ApiClient
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import io.reactivex.rxjava3.schedulers.Schedulers

/** Adds a voucher by its code: a valid one opens its details, any other answer shows why not. */
class AddVoucherActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_voucher_view)
        findViewById<TextView>(R.id.btnPositive).setOnClickListener { addVoucher(findViewById<EditText>(R.id.etVoucherCode).text.toString()) }
    }

    fun addVoucher(code: String) {
        // Both callbacks hop back with runOnUiThread because the subscription works on an io
        // thread and never observes on the main one.
        ApiClient.shared.api.addVoucherCall(AddVoucherRequest(code)).subscribeOn(Schedulers.io()).subscribe(
            { runOnUiThread { ActionHandler(this, 1).accept(it) } },
            { runOnUiThread { showError(R.string.generic_error_servers_are_busy) } })
    }

    /**
     * Replaces any earlier message; sending a new code does not clear it.
     */
    fun showError(message: Int) = findViewById<TextView>(R.id.tvError).setText(message)
}
