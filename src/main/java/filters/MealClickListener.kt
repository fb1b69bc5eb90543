/*
 * Hands CategoryClickListener a lambda that reads activity.mealsCategory when it is invoked.
 */
package filters

import com.app.tgtg.activities.filter.FilterActivity

class MealClickListener(activity: FilterActivity) : CategoryClickListener(activity, { activity.mealsCategory })
