package app.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.checkout.ThreeDSecureCallbacks

/** A list that pull-to-refresh in [swipeLayout] reloads through [viewModel]. */
open class RefreshableListFragment : Fragment() {
    @JvmField var refreshTracker: RefreshTracker? = null
    lateinit var viewModel: ListViewModel
    lateinit var swipeLayout: SwipeRefreshLayout

    fun getKeyboardHelper() = KeyboardHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SwipeRefreshLayout(inflater.context).also { swipeLayout = it; it.setOnRefreshListener(ThreeDSecureCallbacks(this, it)) }
}

/** Counts the pages loaded since the last refresh. */
class RefreshTracker {
    var pages = 0
    fun reset() { pages = 0 }
}

fun interface ListViewModel {
    fun refresh()
}
