package app.checkout.observers

import androidx.lifecycle.Observer
import com.app.tgtg.activities.filter.FilterActivity
import com.app.tgtg.model.local.StoreFilter

/** Shows the collection time of the filter on [activity] when it changes. */
class CollectionTimeObserver(private val activity: FilterActivity, private val kind: Int) : Observer<StoreFilter> {
    override fun onChanged(filter: StoreFilter) = activity.updateCollectionTime(filter)
}
