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
    val item = MutableLiveData<Item>()
    var trackingArgs = TrackingArgs(emptyMap())

    fun load(itemId: String) {
        viewModelScope.launch {
            runCatching { ApiClient.instance!!.api.getItem(itemId, ItemRequest()) }.onSuccess { item.value = it }
        }
    }
}

/** Tracking parameters the screen was opened with, e.g. "enter_from". */
class TrackingArgs(val map: Map<String, String?>)
