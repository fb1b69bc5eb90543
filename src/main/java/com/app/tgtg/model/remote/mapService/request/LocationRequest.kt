package com.app.tgtg.model.remote.mapService.request

/** A free-text place search. */
data class LocationRequest(val query: String = "")
