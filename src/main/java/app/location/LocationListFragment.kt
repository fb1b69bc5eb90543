package app.location

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.checkout.SwitchingObserver
import com.app.tgtg.R

/** A list under a location bar; the bar slides by [locationOffset] as the list hides. */
open class LocationListFragment : Fragment(R.layout.fragment_location) {
    @JvmField var listHidden: Boolean? = null
    @JvmField var locationOffset = 0f
    /** Whether the list should be hidden under the bar. */
    val hideList = MutableLiveData<Boolean>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = hideList.observe(viewLifecycleOwner, SwitchingObserver(this, 3))
}
