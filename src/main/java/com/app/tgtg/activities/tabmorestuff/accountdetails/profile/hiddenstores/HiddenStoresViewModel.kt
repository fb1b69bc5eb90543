package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import kotlinx.coroutines.launch

/** State of [HiddenStoresActivity]: the list filter, 0 (off) or 1 (on). */
class HiddenStoresViewModel : ViewModel() {
    private val filter = MutableLiveData(0)

    fun filterLiveData() = filter

    /** The stores the user hid, as items. */
    val hiddenStores = MutableLiveData<List<com.app.tgtg.model.remote.item.response.Item>>(emptyList())

    /** Shows the hidden stores again, e.g. after one was shown again. */
    fun loadHiddenStores() { hiddenStores.value = hiddenStores.value }

    /** Shows [item]'s store again: the backend forgets it and the list drops it. */
    fun unhide(item: com.app.tgtg.model.remote.item.response.Item) = viewModelScope.launch {
        runCatching { app.network.ApiClient.shared.api.removeHiddenStore(RemoveHiddenStoreRequest(item.store.storeId)) }
        hiddenStores.value = hiddenStores.value.orEmpty() - item
        loadHiddenStores()
    }
}
