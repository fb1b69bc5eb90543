package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State of [HiddenStoresActivity]: the list filter, 0 (off) or 1 (on). */
class HiddenStoresViewModel : ViewModel() {
    private val filter = MutableLiveData(0)

    fun filterLiveData() = filter
}
