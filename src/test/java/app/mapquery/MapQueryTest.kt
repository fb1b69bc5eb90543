package app.mapquery

import com.app.tgtg.model.remote.item.LatLngInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MapQueryTest {
    @Test
    fun theViewportGivesTheSameBoundsToBothMapsWhateverTheCornerOrder() {
        val query = MapQuery(LatLngInfo(55.7, 12.5), ViewportBounds(LatLngInfo(55.8, 12.6), LatLngInfo(55.6, 12.4)), 0, 20)
        val google = query.bounds.toGoogleBounds()
        val huawei = query.bounds.toHuaweiBounds()
        assertEquals(listOf(55.6, 12.4, 55.8, 12.6), listOf(google.southwest.latitude, google.southwest.longitude, google.northeast.latitude, google.northeast.longitude))
        assertEquals(listOf(55.6, 12.4, 55.8, 12.6), listOf(huawei.southwest.latitude, huawei.southwest.longitude, huawei.northeast.latitude, huawei.northeast.longitude))
        val marker = HuaweiMarkerItem(query.location)
        assertEquals(HuaweiMarkerItem(LatLngInfo(55.7, 12.5)), marker)
        assertEquals(55.7, marker.getPosition().latitude, 0.0)
        assertNull(marker.getTitle())
    }
}
