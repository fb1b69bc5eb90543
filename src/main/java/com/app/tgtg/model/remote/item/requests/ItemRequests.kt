/*
 * Bodies of the item calls. ItemRequest and GetPriceCalculationsRequest carry no fields, and every
 * field of the others has a default.
 */
package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.mapService.GeoLocation

class ItemRequest

/**
 * Both flags default to false.
 */
data class ListItemRequest(val origin: GeoLocation? = null, val radius: Double? = null, val favoritesOnly: Boolean = false, val hiddenOnly: Boolean = false)

class GetPriceCalculationsRequest

data class SetFavoriteRequest(val isFavorite: Boolean = false)

/**
 * Both event lists default to empty.
 */
data class ConsentScreenEventRequest(val events: List<String> = emptyList())

data class TrackingEventsRequest(val events: List<String> = emptyList())
