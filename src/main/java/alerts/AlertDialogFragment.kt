package alerts

import androidx.fragment.app.Fragment

/** The distance alert with a map; each camera move counts so the radius can follow. */
class AlertDialogFragment : Fragment() {
    var cameraMoves = 0

    companion object {
        @JvmStatic fun handleCameraMove(fragment: AlertDialogFragment) { fragment.cameraMoves++ }
    }
}
