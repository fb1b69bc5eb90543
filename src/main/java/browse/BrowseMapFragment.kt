package browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.handlers.ActionHandler
import com.app.tgtg.activities.main.fragments.browse.maputils.google.BrowseMapOverlayGoogle

/** The browse map (Google): it keeps the camera zoom and redraws its overlay when the camera moves. */
class BrowseMapFragment : Fragment() {
    @JvmField var googleMap: vd.c_2? = null
    @JvmField var cameraZoom = 0f
    @JvmField var mapOverlay: BrowseMapOverlayGoogle? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        BrowseMapOverlayGoogle(inflater.context).also {
            mapOverlay = it
            googleMap = vd.c_2().apply { setOnCameraMoveListener(ActionHandler(this@BrowseMapFragment, 0)) }
        }
}
