/*
 * Response shapes of the map service: a reverse lookup's address, and a place search's list of
 * addresses, each with its location.
 */
package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.mapService.GeoLocation

/** The address found at a location. */
data class ReverseLookupResponse(val address: String = "")

data class SearchLocationResponse(val results: List<LocationResult> = emptyList())

data class LocationResult(val address: String = "", val location: GeoLocation = GeoLocation())
