package observers

import androidx.lifecycle.Observer
import com.app.tgtg.activities.filter.FilterActivity
import com.app.tgtg.model.local.StoreFilter

/** Redraws the diet views of [activity] when the diet changes. */
class DietObserver(private val activity: FilterActivity, private val kind: Int) : Observer<StoreFilter> {
    override fun onChanged(filter: StoreFilter) = activity.updateDietViews(filter)
}

/** Redraws the hide-sold-out box of [activity]. */
class HideSoldOutObserver(private val activity: FilterActivity, private val kind: Int) : Observer<StoreFilter> {
    override fun onChanged(filter: StoreFilter) = activity.updateHideSoldOut(filter)
}
