/*
 * Lists the hidden-store items held by HiddenStoresViewModel by store name and shows the view
 * model's filter value on the filter button. Both LiveData observers rebuild their views on each
 * emission. Filter and store taps go to dispatcher objects built with this activity, and onResume
 * runs another such object each time the screen comes back. A flag in the intent shows a success
 * toast on each creation.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import android.content.Intent
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.activity.setToolbar
import app.callbacks.ScreenConsumer
import app.callbacks.ScreenRunnable
import app.checkout.ViewClickDispatcher
import com.app.tgtg.R

/** The hidden stores the user has unlocked, with a filter that the filter button toggles. */
class HiddenStoresActivity : BaseActivity() {
    /**
     * ViewModelProvider scopes it to this activity, so the same instance survives configuration
     * changes.
     */
    val viewModel by lazy { ViewModelProvider(this).get(HiddenStoresViewModel::class.java) }

    fun viewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hidden_stores_view)
        setToolbar(R.string.screens_hidden_stores)
        // Checked on every onCreate, so a recreated screen shows the toast again because the
        // intent still has the extra.
        if (intent.getBooleanExtra("SHOW_UNLOCK_SUCCESS", false))
            Toast.makeText(this, R.string.unlock_hidden_store_success, Toast.LENGTH_LONG).show()
        findViewById<View>(R.id.btnUnlock).setOnClickListener { startActivity(Intent(this, UnlockHiddenStoreActivity::class.java)) }
        val filter = findViewById<TextView>(R.id.btnFilter)
        filter.setOnClickListener(ViewClickDispatcher(this, 6))
        viewModel.filterLiveData().observe(this) {
            // Only 1 counts as on; 0 or any other value gives the off text and the unselected
            // state.
            filter.isSelected = it == 1
            filter.setText(if (it == 1) R.string.screens_filter_on else R.string.screens_filter_off)
        }
        val list = findViewById<ListView>(R.id.lvHiddenStores)
        // Each emission gets a new ArrayAdapter that shows only the storeName of each item's
        // store.
        viewModel.hiddenStores.observe(this) { items ->
            list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, items.map { it.store.storeName })
        }
        // A tapped store asks whether to hide it again.
        list.setOnItemClickListener { _, _, position, _ -> ScreenConsumer(this, 5).accept(viewModel.hiddenStores.value!![position]) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate.
        ScreenRunnable(this, 5).run()
    }
}
