// Stand-in for Huawei HMS Maps' LatLngBounds: the box spanned by the included points.
package com.huawei.hms.maps.model

class LatLngBounds(@JvmField val southwest: LatLng, @JvmField val northeast: LatLng) {
    fun contains(p: LatLng) = p.latitude in southwest.latitude..northeast.latitude && p.longitude in southwest.longitude..northeast.longitude

    class Builder {
        private val points = mutableListOf<LatLng>()

        fun include(point: LatLng) = apply { points += point }

        /**
         * Unlike the library, never wraps across the 180th meridian, even where that box is
         * narrower.
         */
        fun build(): LatLngBounds {
            check(points.isNotEmpty()) { "no included points" }
            return LatLngBounds(
                LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
                LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude })
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
