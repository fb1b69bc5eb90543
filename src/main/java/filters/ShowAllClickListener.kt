/*
 * Empties the edited filter's categories, then sets the same filter on category so its observers
 * redraw.
 */
package filters

import android.view.View
import com.app.tgtg.activities.filter.FilterActivity

class ShowAllClickListener(val activity: FilterActivity) : View.OnClickListener {
    override fun onClick(v: View) = with(activity.getViewModel()) {
        filter.categories.clear()
        category.value = filter
    }
}
