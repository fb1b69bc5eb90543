// Stand-in for Huawei HMS Maps' HuaweiMap: no map draws here, so animateCamera only keeps the last
// update.
package com.huawei.hms.maps

open class HuaweiMap {
    var cameraUpdate: CameraUpdate? = null
        private set

    fun animateCamera(update: CameraUpdate) {
        cameraUpdate = update
    }
}
