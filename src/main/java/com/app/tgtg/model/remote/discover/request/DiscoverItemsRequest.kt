/*
 * Body of the discover-items call: search origin, radius and the recommendation types wanted, each
 * optional.
 */
package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.mapService.GeoLocation

data class DiscoverItemsRequest(
    val origin: GeoLocation? = null,
    val radius: Double? = null,
    val recommendationTypes: List<String>? = null,
)
