// Stand-in for Huawei HMS Maps' CameraUpdate: fit the camera to bounds with padding.
package com.huawei.hms.maps

import com.huawei.hms.maps.model.LatLngBounds

class CameraUpdate(val bounds: LatLngBounds, val padding: Int)
