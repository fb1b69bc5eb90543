package com.app.tgtg.activities.tabmorestuff.accountdetails

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.activity.BaseActivity
import app.ui.listeners.ButtonClickDispatcher
import com.app.tgtg.R

/** The account details screen, left through its toolbar's back arrow. */
class AccountDetailsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screens_simple)
        findViewById<TextView>(R.id.tvToolbarTitle).setText(R.string.account_details_title)
        findViewById<View>(R.id.ivToolbarBack).setOnClickListener(ButtonClickDispatcher(this, 3))
    }
}
