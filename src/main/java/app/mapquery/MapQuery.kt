/*
 * Holds a map search's location, viewport, offset and limit, with empty defaults.
 */
package app.mapquery

import com.app.tgtg.model.remote.item.LatLngInfo

class MapQuery (
    val location: LatLngInfo = LatLngInfo(),
    val bounds: ViewportBounds = ViewportBounds(),
    val offset: Int? = 0,
    val limit: Int? = 0
) {
}
