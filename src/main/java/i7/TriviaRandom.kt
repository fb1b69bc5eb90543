/*
 * Reads ISO-8601 instants from pickup intervals and turns them into day labels and time ranges.
 * parseDate is the single entry point: null or unparseable text gives null, and each formatter
 * then yields an empty string instead of throwing. Day checks convert the instant to the device's
 * zone before comparing it with today's local date.
 */
package i7

import android.content.Context
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.PickupInterval
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale

/** Dates of the collection window, given as ISO-8601 date-times, in the device's zone. */
object TriviaRandom {
    /**
     * runCatching swallows the parse exception, so malformed text gives null.
     */
    fun parseDate(text: String?): Date? = text?.let { runCatching { Date.from(Instant.parse(it)) }.getOrNull() }

    /**
     * The zone decides the day: an instant at 23:30 UTC falls on the next calendar day in a zone
     * one hour ahead.
     */
    private fun day(text: String) = parseDate(text)?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate()

    /**
     * Unparseable text gives null, which never equals a date, so this is false.
     */
    fun isToday(text: String) = day(text) == LocalDate.now()

    fun isTomorrow(text: String) = day(text) == LocalDate.now().plusDays(1)

    fun isTodayOrTomorrow(text: String?) = text != null && (isToday(text) || isTomorrow(text))

    fun formatTime(context: Context, text: String): String =
        parseDate(text)?.let { android.text.format.DateFormat.getTimeFormat(context).format(it) } ?: ""

    fun formatDate(date: Date?): String = date?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) } ?: ""

    fun formatDayLabel(context: Context, text: String): String =
        parseDate(text)?.let { SimpleDateFormat("EEEE", Locale.getDefault()).format(it) } ?: ""

    /**
     * A missing start or end becomes "", so the range can read "10:00 - " with one side blank.
     */
    fun formatPickupInterval(context: Context, interval: PickupInterval) =
        formatTime(context, interval.intervalStart ?: "") + " - " + formatTime(context, interval.intervalEnd ?: "")

    /** "Today 10:00 - 11:00" and the like; closed when the store is shut today or has no window. */
    fun getPickupDescription(context: Context, interval: PickupInterval, state: ItemState?, withDate: Boolean): String {
        val start = interval.intervalStart
        // The closed label wins before any date work, and a window with either end missing also
        // counts as closed.
        if (state == ItemState.INACTIVE_TODAY || start == null || interval.intervalEnd == null) return context.getString(R.string.store_item_label_closed)
        val day = when {
            isToday(start) -> context.getString(R.string.generic_collection_time_label_today)
            isTomorrow(start) -> context.getString(R.string.generic_collection_time_label_tomorrow)
            else -> formatDayLabel(context, start)
        }
        // With withDate, the medium-style date and a space precede the day label, e.g. "<date>
        // Today 10:00 - 11:00".
        return (if (withDate) formatDate(parseDate(start)) + " " else "") + day + " " + formatPickupInterval(context, interval)
    }
}
