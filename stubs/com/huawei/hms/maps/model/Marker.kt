// Stand-in for Huawei HMS Maps' Marker: a pin on the map, which remove() takes off.
package com.huawei.hms.maps.model

class Marker {
    fun remove() {}
}
