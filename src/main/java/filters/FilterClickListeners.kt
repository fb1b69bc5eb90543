package filters

import android.app.TimePickerDialog
import android.text.format.DateFormat
import android.view.View
import com.app.tgtg.activities.filter.FilterActivity
import model.DietPreference

/** Toggles one category; "show all" empties the selection. */
open class CategoryClickListener(val activity: FilterActivity, private val view: () -> CategoryItemView) : View.OnClickListener {
    override fun onClick(v: View) = FilterActivity.toggleCategory(activity, view())
}

class ShowAllClickListener(val activity: FilterActivity) : View.OnClickListener {
    override fun onClick(v: View) = with(activity.getViewModel()) {
        filter.categories.clear()
        category.value = filter
    }
}

class MealClickListener(activity: FilterActivity) : CategoryClickListener(activity, { activity.mealsCategory })
class BreadClickListener(activity: FilterActivity) : CategoryClickListener(activity, { activity.breadCategory })
class GroceriesClickListener(activity: FilterActivity) : CategoryClickListener(activity, { activity.groceriesCategory })
class OtherClickListener(activity: FilterActivity) : CategoryClickListener(activity, { activity.otherCategory })

/** Selects one diet preference, or none. */
open class DietClickListener(val activity: FilterActivity, private val preference: DietPreference?) : View.OnClickListener {
    override fun onClick(v: View) = FilterActivity.selectDiet(activity, preference)
}

class NoDietClickListener(activity: FilterActivity) : DietClickListener(activity, null)
class VegetarianClickListener(activity: FilterActivity) : DietClickListener(activity, DietPreference.VEGETARIAN)
class VeganClickListener(activity: FilterActivity) : DietClickListener(activity, DietPreference.VEGAN)

/** Asks for the start, then the end of the collection time window. */
class CollectionTimeClickListener(val activity: FilterActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val filter = activity.getViewModel().filter
        pick(filter.collectionStartHour, filter.collectionStartMinute) { h, m ->
            pick(maxOf(h, filter.collectionEndHour % 24), filter.collectionEndMinute) { eh, em ->
                filter.collectionStartHour = h; filter.collectionStartMinute = m
                filter.collectionEndHour = eh; filter.collectionEndMinute = em
                activity.getViewModel().collectionTime.value = filter
            }
        }
    }

    private fun pick(hour: Int, minute: Int, done: (Int, Int) -> Unit) =
        TimePickerDialog(activity, { _, h, m -> done(h, m) }, hour, minute, DateFormat.is24HourFormat(activity)).show()
}

/** Resets the collection time to the whole day. */
class ClearCollectionTimeClickListener(val activity: FilterActivity) : View.OnClickListener {
    override fun onClick(v: View) = with(activity.getViewModel()) {
        filter.collectionStartHour = 0; filter.collectionStartMinute = 0
        filter.collectionEndHour = 24; filter.collectionEndMinute = 0
        collectionTime.value = filter
    }
}
