package q4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.checkout.observers.LiveDataObserver
import com.app.tgtg.R

/** The location header over a list; [collapsed] slides the header away and hides the list, [cityName] names the place. */
class LocationFragment : Fragment() {
    val collapsed = MutableLiveData<Boolean>()
    val cityName = MutableLiveData<String>()
    var isCollapsed = false
    /** How far the header slides, in pixels. */
    val translationOffset = 200f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_location, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        collapsed.observe(viewLifecycleOwner, LiveDataObserver(this, 6))
        cityName.observe(viewLifecycleOwner, LiveDataObserver(view.findViewById(R.id.locationLayout), 9))
    }
}
