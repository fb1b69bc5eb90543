package maps

import android.location.Location
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds

/**
 * A map screen on either map service: Java callers use the Google fields of [GoogleMapFragment],
 * Kotlin callers the Huawei map here, under the same names [bounds] and [map].
 */
abstract class MapFragment : GoogleMapFragment() {
    var lastLocation: Location? = null
    abstract val bounds: LatLngBounds?
    abstract val map: HuaweiMap?

    /** Centres the Huawei map on [latLng]. */
    abstract fun moveCamera(latLng: LatLng)
}
