/*
 * Response of the discover-items call: an overall state, the enabled experiment names and the
 * feed's groupings. groupings defaults to empty, so a missing field gives no sections.
 */
package com.app.tgtg.model.remote.discover.response

import com.app.tgtg.model.remote.item.response.Item
import feed.FeedElement

data class DiscoverItemsResponse(
    val state: DiscoverState? = null,
    val enabledDiscoverExperiments: List<String>? = null,
    val groupings: List<DiscoverGrouping> = emptyList(),
)

/** One feed section; [type] says which of the other fields is set. */
data class DiscoverGrouping(
    val type: String? = null,
    val storeBucket: ItemBucket? = null,
    val bucket: ItemBucket? = null,
    val donation: Item? = null,
)

/**
 * Being a FeedElement lets a bucket sit in a feed list; items is a var, so it can be replaced
 * after parsing.
 */
class ItemBucket(val bucketId: String? = null, val isFavorite: Boolean = false, var items: List<Item> = emptyList()) : FeedElement

/**
 * The overall availability the discover call reports for the searched area.
 */
enum class DiscoverState { ENOUGH_ITEMS_AVAILABLE, NOT_LIVE_HERE, OTHER_NEARBY_ITEMS, NO_ITEMS_AT_ALL, ALMOST_SOLD_OUT, SOLD_OUT }
