package app.cluster

import com.app.tgtg.model.remote.item.response.Item
import com.huawei.hms.maps.model.LatLng

/** An item as a point of the map's clusters; items carry no coordinates here, so it sits at [position], 0,0 unless given. */
class ItemClusterItem @JvmOverloads constructor(@JvmField val item: Item, private val position: LatLng = LatLng(0.0, 0.0)) {
    fun getPosition() = position
}
