/*
 * A favourites list that holds a single RecyclerView, whose ConcatAdapter shows the item rows
 * followed by an optional spinner footer. loadItems goes through PageLoader. It records the page
 * in the pager, fetches the favourites in a coroutine of the host activity and hands them to the
 * item adapter's AsyncListDiffer. When the request ends, the refresh flags are cleared. The
 * context must be a BaseActivity.
 */
package com.app.tgtg.activities.main.fragments.favorites

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activity.BaseActivity
import app.network.ApiClient
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch

/** A paged list of items (the favourites); pulling it down reloads it. */
class ItemListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * reset sets the page back to 0; loadItems starts from 1.
     */
    class Pager { var page = 0; fun reset() { page = 0 } }

    inner class ListAdapter {
        @JvmField val pager = Pager()
        /**
         * Counts only item rows; the footer spinner isn't included.
         */
        fun getDataCount() = itemAdapter.itemCount
    }

    /** Loads the favourites from the server (which answers them all at once) into the list; the refresh ends when they are in. */
    inner class PageLoader {
        fun loadPage(page: Int) {
            // The page is only recorded in the pager, and the request is the same for every page.
            // The context cast below throws unless the view sits in a BaseActivity.
            listAdapter.pager.page = page
            (context as BaseActivity).launch {
                // On failure the current list stays. On success the differ compares the lists away
                // from the main thread and then posts row changes.
                runCatching { ApiClient.shared.api.listItems(ListItemRequest(favoritesOnly = true)).items }.onSuccess { itemAdapter.differ.submitList(it) }
                // Runs after both success and failure, so a failed load still ends the
                // pull-to-refresh spinner.
                isRefreshing = false
                (parent as? SwipeRefreshLayout)?.isRefreshing = false
            }
        }
    }

    @JvmField var isRefreshing = false
    @JvmField val listAdapter = ListAdapter()
    @JvmField val pageLoader = PageLoader()

    /**
     * Always asks for page 1.
     */
    fun loadItems() = pageLoader.loadPage(1)

    /** Whether the next page is loading; the footer shows a spinner then. */
    var isLoading = false
    val itemAdapter = ItemAdapter()
    val footerAdapter = FooterAdapter()

    /**
     * itemAdapter and footerAdapter are declared above this block, so they are already built when
     * it runs.
     */
    init {
        addView(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); adapter = ConcatAdapter(itemAdapter, footerAdapter) })
    }

    fun getItemCount() = itemAdapter.itemCount

    class Holder(view: android.view.View) : RecyclerView.ViewHolder(view)

    /** One row per item, by name. */
    inner class ItemAdapter : RecyclerView.Adapter<Holder>() {
        val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Item>() {
            // Rows match by item id. A row with the same id whose content differs (by ==) is
            // rebound, not moved.
            override fun areItemsTheSame(a: Item, b: Item) = a.information.itemId == b.information.itemId
            override fun areContentsTheSame(a: Item, b: Item) = a == b
        })

        override fun getItemCount() = differ.currentList.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })
        override fun onBindViewHolder(holder: Holder, position: Int) {
            (holder.itemView as TextView).text = differ.currentList[position].information.name
        }
    }

    inner class FooterAdapter : RecyclerView.Adapter<Holder>() {
        /**
         * Either 0 or 1 row. Changing isLoading alone doesn't redraw the footer; update must be
         * called afterwards.
         */
        override fun getItemCount() = if (isLoading) 1 else 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ProgressBar(parent.context))
        override fun onBindViewHolder(holder: Holder, position: Int) {}
        fun update() = notifyDataSetChanged()
    }
}
