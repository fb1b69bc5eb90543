// Stand-in for the Huawei maps clustering utility's ClusterItem (shrinker name): a marker's position,
// title and snippet.
package nm

import com.huawei.hms.maps.model.LatLng

interface b_2 {
    fun getPosition(): LatLng
    fun getTitle(): String?
    fun getSnippet(): String?
}
