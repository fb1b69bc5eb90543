package app.host

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** A fragment whose back button hands the press to the activity hosting it. */
open class ActivityHostFragment : Fragment() {
    @get:JvmName("hostActivity")
    val activity: FragmentActivity get() = requireActivity()

    /** Where the distance selector sits on screen, to tell taps on it from taps outside. */
    @JvmField val distanceSelectorBounds = android.graphics.Rect()

    override fun onCreateView(i: android.view.LayoutInflater, c: android.view.ViewGroup?, s: android.os.Bundle?): android.view.View = i.inflate(com.app.tgtg.R.layout.distance_filter_sheet, c, false).apply { findViewById<android.view.View>(com.app.tgtg.R.id.btnClose).setOnClickListener(app.checkout.ViewClickDispatcher(this@ActivityHostFragment, 1)) }

    fun <T : android.view.View> findViewById(id: Int): T = requireView().findViewById(id)

    companion object {
        @JvmField val `$r8$clinit` = 0
    }
}
