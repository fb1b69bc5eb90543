/*
 * Hands CategoryClickListener a lambda that reads activity.groceriesCategory when it is invoked.
 */
package filters

import com.app.tgtg.activities.filter.FilterActivity

class GroceriesClickListener(activity: FilterActivity) : CategoryClickListener(activity, { activity.groceriesCategory })
