package app.list

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.tgtg.R

/** Items of a list screen; [itemCount] as the callers name it. */
class ItemAdapter {
    @JvmField val items = mutableListOf<Any?>()
    fun itemCount() = items.size
}

/** Loads the pages of a list; reset(page) starts over from that page. */
fun interface Paginator {
    fun reset(page: Int)
}

/** A list of items with pull-to-refresh (R.id.swipeRefreshLayout); [loadItems] loads from scratch. */
abstract class ItemListFragment : Fragment() {
    val adapter = ItemAdapter()
    var paginator: Paginator? = null

    abstract fun loadItems()
}

/** An item tab with pull-to-refresh in [swipeLayout]; it hides the keyboard on refresh. */
abstract class ItemTabFragment : Fragment() {
    val adapter = ItemAdapter()
    var paginator: Paginator? = null
    val swipeLayout: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipeRefreshLayout)

    fun keyboardHelper() = KeyboardHelper
    abstract fun loadItems()
}

object KeyboardHelper {
    fun hide(view: View?) {
        view ?: return
        (view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }
}
