/*
 * Resets the filter's collection window to 0:00 through 24:00, with hour 24 as the end of the day,
 * and republishes the filter so observers update.
 */
package filters

import android.view.View
import com.app.tgtg.activities.filter.FilterActivity

/** Resets the collection time to the whole day. */
class ClearCollectionTimeClickListener(val activity: FilterActivity) : View.OnClickListener {
    override fun onClick(v: View) = with(activity.getViewModel()) {
        filter.collectionStartHour = 0; filter.collectionStartMinute = 0
        filter.collectionEndHour = 24; filter.collectionEndMinute = 0
        collectionTime.value = filter
    }
}
