package maps

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.checkout.MultiScreenClickListener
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

    /** The my-location button; a tap fits the map to [bounds]. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(requireContext()).apply { setOnClickListener(MultiScreenClickListener(this@MapFragment, 3)) }

    /** Centres the Huawei map on [latLng]. */
    fun moveCamera(latLng: LatLng) {
        huaweiMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds(latLng, latLng), 0))
    }
}
