package com.app.tgtg.activities.itemview

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.injection.ActivityClickListener
import com.app.tgtg.R

/** One item, named by the "itemId" extra; its buy button opens the checkout once the item has loaded. */
class ItemViewActivity : BaseActivity() {
    val viewModel by lazy { ViewModelProvider(this).get(ItemViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_view)
        findViewById<View>(R.id.ivToolbarBack).setOnClickListener { onBackPressed() }
        val buy = findViewById<View>(R.id.btnBuy)
        buy.setOnClickListener(ActivityClickListener(this, 1))
        viewModel.trackingArgs = TrackingArgs(mapOf("enter_from" to intent.getStringExtra("enter_from")))
        viewModel.item.observe(this) {
            findViewById<TextView>(R.id.tvToolbarTitle).text = it.information.name
            buy.isEnabled = true
        }
        if (viewModel.item.value == null) intent.getStringExtra("itemId")?.let(viewModel::load)
    }
}
