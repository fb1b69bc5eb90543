/*
 * Shows the favourites list inside a pull-to-refresh container built in code; the list loads once
 * the view exists.
 */
package favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.CallbackDispatcher
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.favorites.ItemListView

/** The favourites tab: the favourite items, loaded when it opens; pulling the list down reloads it. */
class FavoritesFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        SwipeRefreshLayout(inflater.context).apply {
            id = R.id.swipeRefreshLayout
            addView(ItemListView(context).apply { id = R.id.itemListView })
            // The refresh callback goes to CallbackDispatcher, together with this fragment and
            // kind 8.
            setOnRefreshListener(CallbackDispatcher(this@FavoritesFragment, 8))
        }

    /**
     * Looks up the list by the id that onCreateView gave it, so the two ids must stay the same.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = view.findViewById<ItemListView>(R.id.itemListView).loadItems()
}
