/*
 * Wraps a LatLngInfo as a b_2 item, giving its Huawei position with no title or snippet. Equality
 * and hash depend only on the location, so two items at equal locations count as the same.
 */
package app.mapquery

import com.app.tgtg.model.remote.item.LatLngInfo
import com.huawei.hms.maps.model.LatLng
import nm.b_2

class HuaweiMarkerItem(val location: LatLngInfo) : b_2 {
    override fun getPosition(): LatLng {
        return location.latLngHuawei
    }

    override fun getTitle(): String? {
        return null
    }

    override fun getSnippet(): String? {
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HuaweiMarkerItem) return false

        if (location != other.location) return false

        return true
    }

    override fun hashCode(): Int {
        return location.hashCode()
    }

    override fun toString(): String {
        return "HuaweiLatLngInfo(info=$location)"
    }

}
