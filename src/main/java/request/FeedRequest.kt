package request

import com.app.tgtg.model.remote.mapService.GeoLocation

/** Where the discover feed is asked for. */
data class FeedRequest(val origin: GeoLocation? = null, val radius: Double = 10.0)
