package com.app.tgtg.activities.tabmorestuff.accountdetails

import android.os.Bundle
import app.activity.BaseActivity
import app.activity.setToolbar
import app.ui.listeners.ButtonClickDispatcher
import com.app.tgtg.R

/** The account details screen, left through its toolbar's back arrow. */
class AccountDetailsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screens_simple)
        setToolbar(R.string.account_details_title, ButtonClickDispatcher(this, 3))
    }
}
