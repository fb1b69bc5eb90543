package com.app.tgtg.activities.tabdiscover.browsebuckets

import android.os.Bundle
import app.activity.BaseActivity
import app.adapters.CallbackAdapter
import app.adapters.CallbackDispatcher
import com.app.tgtg.R

/** All buckets of the discover screen; the list and the empty card keep clear of the system bars. */
class BrowseBuckets : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.browse_buckets_view)
        addDisposable(marginEmmitter.subscribe(CallbackAdapter(this, 0)))
        addDisposable(marginEmmitter.subscribe(CallbackDispatcher(this, 11)))
    }
}
