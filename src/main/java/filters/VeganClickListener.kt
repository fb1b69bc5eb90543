/*
 * Hands DietClickListener the VEGAN preference for the given activity.
 */
package filters

import com.app.tgtg.activities.filter.FilterActivity
import model.DietPreference

class VeganClickListener(activity: FilterActivity) : DietClickListener(activity, DietPreference.VEGAN)
