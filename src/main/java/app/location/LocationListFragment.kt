package app.location

import androidx.fragment.app.Fragment

/** A list under a location bar; the bar slides by [locationOffset] as the list hides. */
open class LocationListFragment : Fragment() {
    @JvmField var listHidden: Boolean? = null
    @JvmField var locationOffset = 0f
}
