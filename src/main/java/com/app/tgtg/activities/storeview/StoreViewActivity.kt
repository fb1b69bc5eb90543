package com.app.tgtg.activities.storeview

import android.os.Bundle
import app.activity.BaseActivity
import app.adapters.SwitchingCallback
import com.app.tgtg.R

/** A store with its items; the back button, toolbar and list keep clear of the system bars. */
class StoreViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.store_view)
        addDisposable(marginEmmitter.subscribe(SwitchingCallback(this, 5)))
    }

    companion object {
        @JvmField val `$r8$clinit` = 0
    }
}
