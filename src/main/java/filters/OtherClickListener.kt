/*
 * Hands CategoryClickListener a lambda that reads activity.otherCategory when it is invoked.
 */
package filters

import com.app.tgtg.activities.filter.FilterActivity

class OtherClickListener(activity: FilterActivity) : CategoryClickListener(activity, { activity.otherCategory })
