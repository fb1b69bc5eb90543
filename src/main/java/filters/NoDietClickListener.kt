/*
 * Hands DietClickListener a null diet for the given activity.
 */
package filters

import com.app.tgtg.activities.filter.FilterActivity

class NoDietClickListener(activity: FilterActivity) : DietClickListener(activity, null)
