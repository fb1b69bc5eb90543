package app.host

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.checkout.ViewClickDispatcher
import com.app.tgtg.R

/** A fragment whose back button hands the press to the activity hosting it. */
open class ActivityHostFragment : Fragment() {
    @get:JvmName("hostActivity")
    val activity: FragmentActivity get() = requireActivity()

    /** Where the distance selector sits on screen, to tell taps on it from taps outside. */
    @JvmField val distanceSelectorBounds = android.graphics.Rect()

    /** The distance selector; its close button steps back. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.distance_filter_sheet, container, false).apply {
            findViewById<View>(R.id.btnClose).setOnClickListener(ViewClickDispatcher(this@ActivityHostFragment, 1))
        }

    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    companion object {
        @JvmField val `$r8$clinit` = 0
    }
}
