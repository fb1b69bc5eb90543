// Stand-in for Huawei HMS Maps' CameraUpdateFactory.
package com.huawei.hms.maps

import com.huawei.hms.maps.model.LatLngBounds

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate(bounds, padding)
}
