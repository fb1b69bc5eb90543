/*
 * Hands DietClickListener the VEGETARIAN preference for the given activity.
 */
package filters

import com.app.tgtg.activities.filter.FilterActivity
import model.DietPreference

class VegetarianClickListener(activity: FilterActivity) : DietClickListener(activity, DietPreference.VEGETARIAN)
