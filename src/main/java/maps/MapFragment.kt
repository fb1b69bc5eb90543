package maps

import android.location.Location
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds

/**
 * A map screen on either map service: Java callers use the Google fields of [GoogleMapFragment],
 * Kotlin callers the Huawei map here, under the same names [bounds] and [map].
 */
open class MapFragment : GoogleMapFragment() {
    var lastLocation: Location? = null
    var huaweiBounds: LatLngBounds? = null
    var huaweiMap: HuaweiMap? = null

    val bounds get() = huaweiBounds
    val map get() = huaweiMap

    override fun onCreateView(i: android.view.LayoutInflater, c: android.view.ViewGroup?, s: android.os.Bundle?): android.view.View = android.widget.ImageView(requireContext()).apply { setOnClickListener(app.checkout.MultiScreenClickListener(this@MapFragment, 3)) }

    /** Centres the Huawei map on [latLng]. */
    fun moveCamera(latLng: LatLng) {
        huaweiMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds(latLng, latLng), 0))
    }
}
