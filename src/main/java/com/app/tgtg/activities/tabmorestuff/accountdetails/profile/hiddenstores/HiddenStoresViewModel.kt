package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import kotlinx.coroutines.launch

/** State of [HiddenStoresActivity]: the list filter, 0 (off) or 1 (on), and the unlocked hidden stores. */
class HiddenStoresViewModel : ViewModel() {
    private val filter = MutableLiveData(0)

    fun filterLiveData() = filter

    /** The stores the user hid, as items. */
    val hiddenStores = MutableLiveData<List<com.app.tgtg.model.remote.item.response.Item>>(emptyList())

    /** Fetches the items of the hidden stores the user unlocked. */
    fun loadHiddenStores() = viewModelScope.launch {
        runCatching { ApiClient.shared.api.listItems(ListItemRequest(hiddenOnly = true)).items }.onSuccess { hiddenStores.value = it }
    }

    /** Hides [item]'s store again: once the backend forgets it, the list drops it. */
    fun unhide(item: com.app.tgtg.model.remote.item.response.Item) = viewModelScope.launch {
        runCatching { ApiClient.shared.api.removeHiddenStore(RemoveHiddenStoreRequest(item.store.storeId)) }
            .onSuccess { hiddenStores.value = hiddenStores.value.orEmpty() - item }
    }
}
