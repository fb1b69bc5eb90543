/*
 * Shows the orders screen in the simple screen layout under the orders title. Its toolbar click
 * goes to an ActivityClickListener that gets this activity and 6.
 */
package com.app.tgtg.activities.tabmorestuff.orders.ui

import android.os.Bundle
import app.activity.BaseActivity
import app.activity.setToolbar
import app.injection.ActivityClickListener
import com.app.tgtg.R

/** The screen listing the user's orders. */
class OrderListView : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screens_simple)
        setToolbar(R.string.screens_orders, ActivityClickListener(this, 6))
    }
}
