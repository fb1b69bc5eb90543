package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.activity.BaseActivity
import app.injection.ActivityClickListener
import com.app.tgtg.R

/** The user's saved payment methods. */
class PaymentDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screens_simple)
        findViewById<TextView>(R.id.tvToolbarTitle).setText(R.string.screens_payment_methods)
        findViewById<View>(R.id.ivToolbarBack).setOnClickListener(ActivityClickListener(this, 4))
    }
}
