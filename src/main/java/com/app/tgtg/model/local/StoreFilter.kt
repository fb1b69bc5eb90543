package com.app.tgtg.model.local

import model.DietPreference
import model.FoodCategory

/** The discover filter; a collection time of 00:00-24:00 means no time filter. */
class StoreFilter(var hideSoldOut: Boolean = false) {
    val categories: MutableCollection<FoodCategory> = LinkedHashSet()
    val dietPreferences: MutableCollection<DietPreference> = LinkedHashSet()
    var collectionStartHour = 0
    var collectionStartMinute = 0
    var collectionEndHour = 24
    var collectionEndMinute = 0

    fun formatCollectionTime(is24h: Boolean) = CollectionTime(
        time(collectionStartHour, collectionStartMinute, is24h), time(collectionEndHour, collectionEndMinute, is24h))

    private fun time(hour: Int, minute: Int, is24h: Boolean) =
        if (is24h) "%02d:%02d".format(hour, minute)
        else "%d:%02d %s".format((hour + 11) % 12 + 1, minute, if (hour % 24 < 12) "AM" else "PM")

    class CollectionTime(val start: String, val end: String) {
        fun toDisplayText(): CharSequence = "$start - $end"
    }
}
