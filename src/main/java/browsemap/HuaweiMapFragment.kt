package browsemap

import androidx.fragment.app.Fragment
import com.app.tgtg.activities.main.fragments.browse.maputils.huawei.BrowseMapOverlayHuawei
import com.huawei.hms.maps.HuaweiMap

/** The browse map (Huawei): it keeps the camera zoom and redraws its overlay when the camera moves. */
abstract class HuaweiMapFragment : Fragment() {
    @JvmField var huaweiMap: HuaweiMap? = null
    @JvmField var zoom = 0f
    @JvmField var mapOverlay: BrowseMapOverlayHuawei? = null

    companion object {
        @JvmField val `$r8$clinit` = 0
    }
}
