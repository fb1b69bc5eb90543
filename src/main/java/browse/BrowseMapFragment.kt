package browse

import androidx.fragment.app.Fragment
import com.app.tgtg.activities.main.fragments.browse.maputils.google.BrowseMapOverlayGoogle

/** The browse map (Google): it keeps the camera zoom and redraws its overlay when the camera moves. */
abstract class BrowseMapFragment : Fragment() {
    @JvmField var googleMap: vd.c_2? = null
    @JvmField var cameraZoom = 0f
    @JvmField var mapOverlay: BrowseMapOverlayGoogle? = null
}
