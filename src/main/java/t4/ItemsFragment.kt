package t4

import androidx.fragment.app.Fragment

/** The favourite items as a list, with an empty state until there are some. */
abstract class ItemsFragment : Fragment() {
    abstract fun setLoading(loading: Boolean)
}
