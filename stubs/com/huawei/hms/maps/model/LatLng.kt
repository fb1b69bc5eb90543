// Stand-in for Huawei HMS Maps' LatLng: a point in degrees.
package com.huawei.hms.maps.model

class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
