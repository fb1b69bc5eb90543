package q4

import androidx.fragment.app.Fragment

/** The location header over a list; a collapse slides the header away by [translationOffset] and hides the list. */
abstract class LocationFragment : Fragment() {
    var isCollapsed = false
    abstract val translationOffset: Float
}
