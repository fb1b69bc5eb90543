/*
 * Holds the discover filter's choices, decides item by item whether an item passes, and formats
 * the collection window for display. Categories and diets are insertion-ordered sets, so a choice
 * added twice is kept once. passes turns the item's pickup window into minutes of the day in the
 * system zone and compares them with the filter's window, also in minutes.
 */
package com.app.tgtg.model.local

import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import i7.TriviaRandom
import model.DietPreference
import model.FoodCategory
import java.time.ZoneId

/** The discover filter; a collection time of 00:00-24:00 means no time filter. */
class StoreFilter(var hideSoldOut: Boolean = false) {
    /**
     * LinkedHashSet drops duplicates and keeps the order of choosing.
     */
    val categories: MutableCollection<FoodCategory> = LinkedHashSet()
    val dietPreferences: MutableCollection<DietPreference> = LinkedHashSet()
    var collectionStartHour = 0
    var collectionStartMinute = 0
    /**
     * 24:00 is 1440 minutes, so the default end covers the whole day.
     */
    var collectionEndHour = 24
    var collectionEndMinute = 0

    fun formatCollectionTime(is24h: Boolean) = CollectionTime(
        time(collectionStartHour, collectionStartMinute, is24h), time(collectionEndHour, collectionEndMinute, is24h))

    /**
     * In 12-hour form hour 0 gives "12:00 AM", hour 13 gives "1:00 PM" and hour 24 gives "12:00
     * AM", because (24+11)%12+1 is 12 and 24%24 is under 12.
     */
    private fun time(hour: Int, minute: Int, is24h: Boolean) =
        if (is24h) "%02d:%02d".format(hour, minute)
        else "%d:%02d %s".format((hour + 11) % 12 + 1, minute, if (hour % 24 < 12) "AM" else "PM")

    /** Whether [item] is shown: not sold out when those are hidden, of a chosen category, of every chosen diet, collected within the time. */
    fun passes(item: Item): Boolean {
        // A null from any step gives null, and a null start or end lets the item pass the time
        // check.
        fun minutes(time: String?) = TriviaRandom.parseDate(time)?.toInstant()?.atZone(ZoneId.systemDefault())?.let { it.hour * 60 + it.minute }
        val start = minutes(item.pickupInterval.intervalStart)
        val end = minutes(item.pickupInterval.intervalEnd)
        // Empty categories or diets let everything through, because all on an empty set is true.
        // Windows must overlap strictly: an item at 17:00-18:00 (1020-1080) fails a filter of
        // 18:00-20:00, since 1080 > 1080 is false.
        return !(hideSoldOut && item.itemState == ItemState.SOLD_OUT)
            && (categories.isEmpty() || categories.any { it.name == item.information.itemCategory })
            && dietPreferences.all { item.information.dietCategories.orEmpty().contains(it.name) }
            && (start == null || end == null || start < collectionEndHour * 60 + collectionEndMinute && end > collectionStartHour * 60 + collectionStartMinute)
    }

    class CollectionTime(val start: String, val end: String) {
        /**
         * Joins the two formatted times, for example "09:00 - 17:30".
         */
        fun toDisplayText(): CharSequence = "$start - $end"
    }
}
