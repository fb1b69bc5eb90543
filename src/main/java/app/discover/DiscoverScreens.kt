package app.discover

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.v_2
import androidx.recyclerview.widget.RecyclerView
import app.cluster.ItemClusterItem
import app.error.ErrorState
import com.app.tgtg.model.remote.item.response.Item
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.Marker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** A view that shows one bucket (a themed row of items) of the discover screen. */
interface BucketView

/** The card of a whole bucket in the bucket list. */
class BucketCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), BucketView {
    var bucket: Any? = null
}

/** One entry of the discover list. */
interface DiscoverItem

/** A discover list entry that holds a bucket. */
class BucketItem(val bucket: Any?) : DiscoverItem

/** The discover list: [items] are its entries, removed by bucket. */
class DiscoverAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val items = mutableListOf<DiscoverItem>()

    fun indexOfBucket(bucket: Any?) = items.indexOfFirst { it is BucketItem && it.bucket == bucket }

    /** Drops the bucket of a dismissed card; the feed is fetched again next time. */
    fun remove(view: BucketItemView) = android.os.Handler(android.os.Looper.getMainLooper()).post(app.adapters.ViewAnimationRunnable(this, view, 2))
    override fun getItemCount() = items.size
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(BucketItemView(parent.context)) {}
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}

/** State shared by the discover list and map: whether the map shows. */
class DiscoverSharedViewModel : ViewModel() {
    @JvmField val mapVisible = v_2<Boolean>(false)
}

/** The discover list; while [isAnimating] it switches to the map. */
open class DiscoverListFragment : Fragment() {
    @JvmField var isAnimating = false
    private val shared = DiscoverSharedViewModel()
    fun getSharedViewModel() = shared
}

/** Loading state of the discover map. */
class DiscoverMapViewModel : ViewModel() {
    @JvmField val loading = v_2<Boolean>(false)
}

/** Adds cluster items to the map (a) and clusters them (c). */
class ClusterManager {
    val items = mutableListOf<Any?>()
    var clustered = false
    fun a(newItems: Collection<*>) { items.addAll(newItems) }
    fun c() { clustered = true }
}

/** The discover map (Huawei): its clustered items come page by page, 400 at most per page. */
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
    var error: ErrorState? = null
    var shownItems: List<Item> = emptyList()
    private val viewModel = DiscoverMapViewModel()
    /** Each page of items the map gets, 400 at most. */
    val items = androidx.lifecycle.MutableLiveData<ArrayList<Item>>()

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        items.observe(this, app.callbacks.ScreenObserver(this, 2))
    }

    fun getViewModel() = viewModel
    fun showError(state: ErrorState) { error = state }
    fun resetMap() { clusterItems.clear(); needsReset = false }
    fun updateItems(items: ArrayList<Item>) { shownItems = items }
    open fun loadPage(page: Int) {}
    fun moveCamera(position: LatLng) { lastPosition = position }
}

/** Fetches the current location for the discover map (the block run in its scope). */
class Session(private val fragment: DiscoverMapFragment, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.currentLocation = fragment.lastPosition
    }
}

/** Clears the filters of the discover screen. */
object ResetFiltersAction : () -> Unit {
    override fun invoke() = app.state.AppState.filters.reset()
}
