package browsemap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapters.SwitchingCallback
import com.app.tgtg.activities.main.fragments.browse.maputils.huawei.BrowseMapOverlayHuawei
import com.huawei.hms.maps.HuaweiMap

/** The browse map (Huawei): it keeps the camera zoom and redraws its overlay when the camera moves. */
class HuaweiMapFragment : Fragment() {
    @JvmField var huaweiMap: HuaweiMap? = null
    @JvmField var zoom = 0f
    @JvmField var mapOverlay: BrowseMapOverlayHuawei? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        BrowseMapOverlayHuawei(inflater.context).also {
            mapOverlay = it
            huaweiMap = HuaweiMap().apply { setOnCameraMoveListener(SwitchingCallback(this@HuaweiMapFragment, 0)) }
        }

    companion object {
        @JvmField val `$r8$clinit` = 0
    }
}
