package app.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.tgtg.R

/** Items of a list screen; [itemCount] as the callers name it. */
class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val items = mutableListOf<Any?>()
    fun itemCount() = items.size
    override fun getItemCount() = items.size
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}

/** Loads the next pages of a list; reset(page) starts over from that page. */
class Paginator(private val load: (Int) -> Unit) {
    var page = 0
    fun reset(first: Int) { page = first; load(first) }
}

/** A list of items with pull-to-refresh (R.id.swipeRefreshLayout); [loadItems] loads from scratch. */
open class ItemListFragment : Fragment() {
    val adapter = ItemAdapter()
    var paginator: Paginator? = Paginator { loadPage(it) }
    var loads = 0

    fun loadItems() = paginator!!.reset(0)
    open fun loadPage(page: Int) { loads++ }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        refreshableList(inflater, adapter, app.adapters.CallbackAdapter(this, 6))
}

/** An item tab with pull-to-refresh in [swipeLayout]; it hides the keyboard on refresh. */
open class ItemTabFragment : Fragment() {
    val adapter = ItemAdapter()
    var paginator: Paginator? = Paginator { loadPage(it) }
    var loads = 0
    val swipeLayout: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipeRefreshLayout)

    fun keyboardHelper() = KeyboardHelper
    fun loadItems() = paginator!!.reset(0)
    open fun loadPage(page: Int) { loads++ }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        refreshableList(inflater, adapter, app.adapters.CallbackAdapter(this, 0))
}

/** A list in R.id.swipeRefreshLayout, whose pull-down goes to [onRefresh]. */
private fun refreshableList(inflater: LayoutInflater, items: ItemAdapter, onRefresh: SwipeRefreshLayout.OnRefreshListener) =
    SwipeRefreshLayout(inflater.context).apply {
        id = R.id.swipeRefreshLayout
        addView(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); adapter = items })
        setOnRefreshListener(onRefresh)
    }

object KeyboardHelper {
    fun hide(view: View?) {
        view ?: return
        (view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }
}
