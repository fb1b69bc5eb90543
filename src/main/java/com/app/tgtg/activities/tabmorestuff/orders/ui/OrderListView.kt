package com.app.tgtg.activities.tabmorestuff.orders.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.activity.BaseActivity
import app.injection.ActivityClickListener
import com.app.tgtg.R

/** The screen listing the user's orders. */
class OrderListView : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screens_simple)
        findViewById<TextView>(R.id.tvToolbarTitle).setText(R.string.screens_orders)
        findViewById<View>(R.id.ivToolbarBack).setOnClickListener(ActivityClickListener(this, 6))
    }
}
