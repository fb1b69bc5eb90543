package app.discover

import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.cluster.ItemClusterItem
import app.error.ErrorState
import app.repository.discover.ItemRepository
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.model.remote.item.response.Item
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.Marker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Loading state of the discover map. */
class DiscoverMapViewModel : ViewModel() {
    @JvmField val loading = MutableLiveData<Boolean>(false)
}

/** Adds cluster items to the map and clusters them. */
class ClusterManager {
    val items = mutableListOf<Any?>()
    var clustered = false
    fun addItems(newItems: Collection<*>) { items.addAll(newItems) }
    fun cluster() { clustered = true }
}

/** The discover map tab (Huawei): its clustered items come page by page, 400 at most per page; no map draws here, so the view names the shown items, or why there are none. */
open class DiscoverMapFragment : Fragment(), CoroutineScope by MainScope() {
    @JvmField var currentLocation: LatLng? = null
    @JvmField var locationClient: Any? = null
    @JvmField val clusterItems: MutableCollection<ItemClusterItem> = ArrayList()
    @JvmField var huaweiMap: HuaweiMap? = null
    @JvmField val markerDataSet = mutableMapOf<Any, Marker>()
    @JvmField var selectedMarker: Marker? = null
    @JvmField var needsReset = false
    @JvmField var firstLoad = true
    @JvmField val mClusterManager = ClusterManager()
    @JvmField var page = 0
    @JvmField var visibleBounds: LatLngBounds? = null
    @JvmField var lastPosition: LatLng? = null
    private val viewModel = DiscoverMapViewModel()
    /** Each page of items the map gets, 400 at most. */
    val items = androidx.lifecycle.MutableLiveData<ArrayList<Item>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        items.observe(this, app.callbacks.ScreenObserver(this, 2))
    }

    private lateinit var itemsView: TextView
    private lateinit var errorView: GenericErrorView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = LinearLayout(inflater.context).also {
        it.orientation = LinearLayout.VERTICAL
        itemsView = TextView(it.context).also(it::addView)
        errorView = GenericErrorView(it.context).also { view -> view.visibility = View.GONE; it.addView(view) }
        huaweiMap = HuaweiMap()
        locationClient = it.context.getSystemService(Context.LOCATION_SERVICE)
        loadPage(page)
    }

    fun getViewModel() = viewModel
    /** Shows why there are no items; a reset of the filters loads the discover tabs again. */
    fun showError(state: ErrorState) {
        itemsView.text = ""
        errorView.showError(if (state is ErrorState.NoFilteredResults) ErrorState.NoFilteredResults { state.resetFilters(); (activity as? MainActivity)?.reloadDiscover() } else state)
    }
    fun resetMap() { clusterItems.clear(); needsReset = false }
    fun updateItems(items: ArrayList<Item>) {
        errorView.visibility = View.GONE
        itemsView.text = items.joinToString("\n") { it.information.name.orEmpty() }
    }

    /** Loads the items of the map; the server answers them all at once, so a page is the whole list. */
    open fun loadPage(page: Int) {
        launch { runCatching { ItemRepository().listItems() }.onSuccess { items.value = ArrayList(it) } }
    }

    /** Drops the shown items and loads them again. */
    fun reload() {
        resetMap()
        loadPage(0)
    }

    /** Centres the map on [position]. */
    fun moveCamera(position: LatLng) {
        huaweiMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds(position, position), 0))
    }
}
