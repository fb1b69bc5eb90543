package com.app.tgtg.activities.orderview

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.activity.BaseActivity
import com.app.tgtg.R

/** Stores suggested after an order; its message bar confirms a store added to favourites. */
class UpsellStoresActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.upsell_stores_view)
        findViewById<TextView>(R.id.tvToolbarTitle).setText(R.string.screens_upsell_stores)
        findViewById<View>(R.id.ivToolbarBack).setOnClickListener { onBackPressed() }
    }

    companion object {
        const val INIT_FLAG = 0
    }
}
