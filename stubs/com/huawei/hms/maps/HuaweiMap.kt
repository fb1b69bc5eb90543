// Stand-in for Huawei HMS Maps' HuaweiMap: no map draws here, so animateCamera only keeps the last
// update; the camera position holds the zoom, and each zoom change is a camera move for the listener.
package com.huawei.hms.maps

open class HuaweiMap {
    var cameraUpdate: CameraUpdate? = null
        private set

    fun animateCamera(update: CameraUpdate) {
        cameraUpdate = update
    }

    private var moveListener: OnCameraMoveListener? = null
    fun setOnCameraMoveListener(listener: OnCameraMoveListener?) { moveListener = listener }

    var zoom = 0f
        set(value) { field = value; moveListener?.onCameraMove() }
    val cameraPosition get() = CameraPosition(zoom)
    var cleared = false
        private set

    fun clear() { cleared = true }

    class CameraPosition(@JvmField val zoom: Float)

    interface OnCameraMoveListener {
        fun onCameraMove()
    }
}
