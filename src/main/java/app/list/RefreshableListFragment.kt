package app.list

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** A list that pull-to-refresh in [swipeLayout] reloads through [viewModel]. */
open class RefreshableListFragment : Fragment() {
    @JvmField var refreshTracker: RefreshTracker? = null
    lateinit var viewModel: ListViewModel
    lateinit var swipeLayout: SwipeRefreshLayout

    fun getKeyboardHelper() = KeyboardHelper
}

/** Counts the pages loaded since the last refresh. */
class RefreshTracker {
    var pages = 0
    fun reset() { pages = 0 }
}

fun interface ListViewModel {
    fun refresh()
}
