package alerts

import androidx.fragment.app.Fragment

/** The distance alert with a map; each camera move goes to [onCameraMove] so the radius can follow. */
abstract class AlertDialogFragment : Fragment() {
    abstract fun onCameraMove()

    companion object {
        @JvmStatic fun handleCameraMove(fragment: AlertDialogFragment) = fragment.onCameraMove()
    }
}
