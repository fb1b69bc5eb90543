package com.app.tgtg.activities.orderview

import android.os.Bundle
import app.activity.BaseActivity
import app.activity.setToolbar
import com.app.tgtg.R

/** Stores suggested after an order; its message bar confirms a store added to favourites. */
class UpsellStoresActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.upsell_stores_view)
        setToolbar(R.string.screens_upsell_stores)
    }

    companion object {
        const val INIT_FLAG = 0
    }
}
