package com.app.tgtg.model.remote.item

import com.google.android.gms.maps.model.LatLng

/** A point in degrees, convertible to either maps SDK's type. */
data class LatLngInfo(val latitude: Double = 0.0, val longitude: Double = 0.0) {
    val latLngGoogle get() = LatLng(latitude, longitude)
    val latLngHuawei get() = com.huawei.hms.maps.model.LatLng(latitude, longitude)
}
