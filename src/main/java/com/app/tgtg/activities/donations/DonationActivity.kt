package com.app.tgtg.activities.donations

import android.os.Bundle
import app.activity.BaseActivity
import app.handlers.ActionHandler
import com.app.tgtg.R

/** A donation with its checkout; the back button, title and pay button keep clear of the system bars. */
class DonationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.donation_view)
        addDisposable(marginEmmitter.subscribe(ActionHandler(this, 0)))
    }

    companion object {
        @JvmField val initMarker = 0
    }
}
