/*
 * Two time pickers in turn set the filter's collection window; the filter changes and is
 * republished only after both times are chosen.
 */
package filters

import android.app.TimePickerDialog
import android.text.format.DateFormat
import android.view.View
import com.app.tgtg.activities.filter.FilterActivity

/** Asks for the start, then the end of the collection time window. */
class CollectionTimeClickListener(val activity: FilterActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val filter = activity.getViewModel().filter
        // The end picker opens at the later of the chosen start hour and the stored end hour, with
        // 24 folded to 0; for example, a start of 18 and an end of 24 open it at 18.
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
