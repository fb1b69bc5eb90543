/*
 * A category click listener tied to the filter screen's bread category.
 */
package filters

import com.app.tgtg.activities.filter.FilterActivity

class BreadClickListener(activity: FilterActivity) : CategoryClickListener(activity, { activity.breadCategory })
