package app.host

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** A fragment whose back button hands the press to the activity hosting it. */
open class ActivityHostFragment : Fragment() {
    @get:JvmName("hostActivity")
    val activity: FragmentActivity get() = requireActivity()

    /** Where the distance selector sits on screen, to tell taps on it from taps outside. */
    @JvmField val distanceSelectorBounds = android.graphics.Rect()

    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    companion object {
        @JvmField val initMarker = 0
    }
}
