/*
 * A latitude and longitude pair; both default to zero when absent.
 */
package com.app.tgtg.model.remote.mapService

data class GeoLocation(val latitude: Double = 0.0, val longitude: Double = 0.0)
