/*
 * Holds two corners of a map viewport and turns them into Google or Huawei LatLngBounds. Each
 * builder includes both corners, so the result is the smallest box containing them.
 */
package app.mapquery

import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.model.LatLngBounds

class ViewportBounds(
    val southWest: LatLngInfo = LatLngInfo(),
    val northEast: LatLngInfo = LatLngInfo()
) {


        fun toGoogleBounds() : LatLngBounds {
            val builder = LatLngBounds.Builder()
            builder.include(southWest.latLngGoogle)
            builder.include(northEast.latLngGoogle)
            return builder.build()
        }

        fun toHuaweiBounds() : com.huawei.hms.maps.model.LatLngBounds {
            return com.huawei.hms.maps.model.LatLngBounds.builder().include(southWest.latLngHuawei).include(northEast.latLngHuawei).build()
        }

}
