// Stand-in for Huawei HMS Maps' HuaweiMap: no map draws here, so animateCamera and clear do nothing;
// the camera position holds the zoom, and each zoom change is a camera move for the listener.
package com.huawei.hms.maps

open class HuaweiMap {
    fun animateCamera(update: CameraUpdate) {}

    private var moveListener: OnCameraMoveListener? = null
    fun setOnCameraMoveListener(listener: OnCameraMoveListener?) { moveListener = listener }

    var zoom = 0f
        set(value) { field = value; moveListener?.onCameraMove() }
    val cameraPosition get() = CameraPosition(zoom)
    fun clear() {}

    class CameraPosition(@JvmField val zoom: Float)

    interface OnCameraMoveListener {
        fun onCameraMove()
    }
}
