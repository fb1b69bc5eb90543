package filters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.local.StoreFilter

/** The filter being edited; each LiveData is posted the filter when its section changed. */
class FilterViewModel : ViewModel() {
    var filter = StoreFilter()
    val category = MutableLiveData<StoreFilter>()
    val diet = MutableLiveData<StoreFilter>()
    val hideSoldOut = MutableLiveData<StoreFilter>()
    val collectionTime = MutableLiveData<StoreFilter>()
}
