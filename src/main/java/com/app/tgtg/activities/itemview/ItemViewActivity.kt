package com.app.tgtg.activities.itemview

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.activity.BaseActivity
import app.checkout.SwitchingObserver
import app.checkout.observers.LiveDataObserver
import app.databinding.ActivityItemViewBinding
import app.injection.ActivityClickListener
import app.network.ApiClient
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import kotlinx.coroutines.launch

/** One item, named by the "itemId" extra; its buy button opens the checkout once the item has loaded. */
class ItemViewActivity : app.callbacks.HiltBaseActivity() {
    val viewModel by lazy { ViewModelProvider(this).get(ItemViewModel::class.java) }
    lateinit var binding: ActivityItemViewBinding
    fun viewModel() = viewModel
    /** The favourite choice the server took for the item. */
    val favoriteEvent = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_view)
        findViewById<View>(R.id.ivToolbarBack).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.btnShareItem).setOnClickListener(app.ui.listeners.ClickDispatcher(this, 2))
        val buy = findViewById<View>(R.id.btnBuy)
        buy.setOnClickListener(ActivityClickListener(this, 1))
        viewModel.trackingArgs = TrackingArgs(mapOf("enter_from" to intent.getStringExtra("enter_from")))
        viewModel.item.observe(this) {
            findViewById<TextView>(R.id.tvToolbarTitle).text = it.information.name
            buy.isEnabled = true
        }
        viewModel.item.observe(this, LiveDataObserver(this, 4))
        binding.favoriteButton.setOnClickListener { toggleFavorite() }
        favoriteEvent.observe(this, SwitchingObserver(this, 1))
        viewModel.loaded.observe(this, app.callbacks.ScreenObserver(this, 0))
        if (viewModel.item.value == null) intent.getStringExtra("itemId")?.let(viewModel::load)
    }

    override fun onContentChanged() {
        super.onContentChanged()
        binding = ActivityItemViewBinding(findViewById(android.R.id.content))
    }

    companion object {
        @JvmField val `$r8$clinit` = 0
    }

    /** Makes the item a favourite, or no longer one, on the server and then here. */
    fun toggleFavorite() {
        val item = viewModel.item.value ?: return
        lifecycleScope.launch {
            runCatching { ApiClient.shared.api.setItemFavorite(item.information.itemId, SetFavoriteRequest(!item.favorite)) }
                .onSuccess { item.favorite = !item.favorite; favoriteEvent.value = item.favorite }
        }
    }

    /** The bar that takes the user on to other food while this item can't be bought. */
    fun setupBottomNav() {
        binding.bottomNav.setOnClickListener { startActivity(Intent(this, MainActivity::class.java)) }
    }
}
