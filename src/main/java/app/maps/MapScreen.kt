package app.maps

import app.mapquery.MapQuery

/** A screen with a map whose [mapView] is set up from a query. */
class MapScreen(@JvmField val mapView: MapView) {
    interface MapView {
        fun setupMap(query: MapQuery)
        fun refresh()
    }
}
