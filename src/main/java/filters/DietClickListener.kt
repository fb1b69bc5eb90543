/*
 * Click listener that hands its diet preference, where null means none, to the filter screen's
 * selectDiet.
 */
package filters

import android.view.View
import com.app.tgtg.activities.filter.FilterActivity
import model.DietPreference

/** Selects one diet preference, or none. */
open class DietClickListener(val activity: FilterActivity, private val preference: DietPreference?) : View.OnClickListener {
    override fun onClick(v: View) = FilterActivity.selectDiet(activity, preference)
}
