package t4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.checkout.observers.LiveDataObserver
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

/** The favourite items as a list, with an empty state until there are some. */
class ItemsFragment : Fragment() {
    val items = MutableLiveData<List<Item>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_items, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        items.observe(viewLifecycleOwner, LiveDataObserver(this, 7))
    }

    fun setLoading(loading: Boolean) {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = loading
    }
}
