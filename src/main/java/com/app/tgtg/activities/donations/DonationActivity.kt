package com.app.tgtg.activities.donations

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.activity.BaseActivity
import app.handlers.ActionHandler
import app.network.ApiClient
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.model.remote.item.requests.ItemRequest
import kotlinx.coroutines.launch

/** A donation with its checkout; the back button, title and pay button keep clear of the system bars. */
class DonationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.donation_view)
        addDisposable(marginEmmitter.subscribe(ActionHandler(this, 0)))
        // The donation item of the feed row ("itemId"); its button opens the checkout sheet, tag "CHECKOUT".
        launch {
            val item = runCatching { ApiClient.shared.api.getItem(intent.getStringExtra("itemId")!!, ItemRequest()) }.getOrNull() ?: return@launch
            findViewById<TextView>(R.id.titleEnd).text = item.information.name
            findViewById<View>(R.id.btnPositive).setOnClickListener {
                EmbeddedCheckoutFragment.newInstance(item, null, "adyencheckout://donation.example").show(supportFragmentManager, "CHECKOUT")
            }
        }
    }
}
