package com.app.tgtg.activities.itemview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch

/** The item [ItemViewActivity] shows, loaded from the backend. */
class ItemViewModel : ViewModel() {
    /** Cleared while a checkout is open for the item. */
    var isCheckoutEnabled = true
    @JvmField val item = MutableLiveData<Item>()
    /** False once the item could not be loaded: the screen closes. */
    val loaded = MutableLiveData<Boolean>()
    val currentItem get() = item
    /** Set once the item was seen available. */
    var wasAvailable = false
    var trackingArgs = TrackingArgs(emptyMap())
    val tracker = app.analytics.Analytics

    fun load(itemId: String) {
        viewModelScope.launch {
            runCatching { ApiClient.shared.api.getItem(itemId, ItemRequest()) }.onSuccess { item.value = it }.onFailure { loaded.value = false }
        }
    }
}

/** Tracking parameters the screen was opened with, e.g. "enter_from". */
class TrackingArgs(val map: Map<String, String?>)
