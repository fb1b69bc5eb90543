package com.app.tgtg.model.remote.item.requests

class ItemRequest

class ListItemRequest

class GetPriceCalculationsRequest

data class SetFavoriteRequest(val isFavorite: Boolean = false)

data class ConsentScreenEventRequest(val events: List<String> = emptyList())

data class TrackingEventsRequest(val events: List<String> = emptyList())
