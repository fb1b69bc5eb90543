package filters

import android.view.View
import com.app.tgtg.activities.filter.FilterActivity

/** Toggles one category; "show all" empties the selection. */
open class CategoryClickListener(val activity: FilterActivity, private val view: () -> CategoryItemView) : View.OnClickListener {
    override fun onClick(v: View) = FilterActivity.toggleCategory(activity, view())
}
