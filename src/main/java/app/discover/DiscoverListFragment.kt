/*
 * Shows the discover feed as a plain list. loadFeed fetches the feed in the activity's coroutine
 * scope, flattens carousel groups into single rows and installs a new adapter labelled by label. A
 * tap maps the row position back through rows to open, which starts the matching screen. rows
 * links adapter positions to feed elements, so it is replaced before the adapter is. A small view
 * model holds whether the map shows.
 */
package app.discover

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.activity.BaseActivity
import app.auth.TokenRepository
import app.auth.isHttpError
import app.obnedor.rating.OrderRatingHandler
import app.repository.discover.GetDiscoverFeedLambda
import app.repository.discover.ItemRepository
import app.tabs.MainTabFragment
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.filter.FilterActivity
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBuckets
import com.app.tgtg.activities.trivia.ShareableTriviaActivity
import com.app.tgtg.activities.wecare.WeCareActivity
import com.app.tgtg.model.remote.discover.response.ItemBucket
import feed.CarouselGroup
import feed.DiscoverFeed
import feed.DiscoverPromoCard
import feed.FeedElement
import feed.HeaderCard
import feed.HowDoesItWorkCard
import feed.ItemCard
import feed.NearbyItemsCard
import feed.NotLiveHereCard
import feed.PreferencesCard
import feed.RateOrderCard
import feed.SetPreferencesCard
import feed.SoldOutCard
import feed.SupermarketBucketCard
import feed.TriviaCard
import feed.WeCareCard
import kotlinx.coroutines.launch
import request.FeedRequest

/** State shared by the discover list and map: whether the map shows. */
class DiscoverSharedViewModel : ViewModel() {
    /**
     * Starts at false, and observers get that value as soon as they subscribe.
     */
    @JvmField val mapVisible = MutableLiveData<Boolean>(false)
}

/** The discover tab: the discover feed, one row per element and per card of a carousel; a tapped row opens its screen, the filter button the filter screen. While [isAnimating] it switches to the map. */
open class DiscoverListFragment : MainTabFragment() {
    @JvmField var isAnimating = false
    /**
     * Created directly rather than through a ViewModelProvider, so it belongs to this fragment
     * instance and is not kept across re-creation.
     */
    private val shared = DiscoverSharedViewModel()
    fun getSharedViewModel() = shared
    lateinit var feedList: ListView
    val repository = ItemRepository()
    var feed: DiscoverFeed? = null
    /**
     * Holds the flattened feed in list order, so adapter position n is rows[n]. Both the click
     * listener and getView rely on this. It is empty until the first load finishes.
     */
    private var rows = emptyList<FeedElement>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.discover_list_view, container, false).also { root ->
            feedList = root.findViewById<ListView>(R.id.feedList).also { list -> list.setOnItemClickListener { _, _, position, _ -> open(rows[position]) } }
            // Started through the activity, so the filter result arrives in the activity's
            // onActivityResult, not this fragment's.
            root.findViewById<View>(R.id.btnFilter).setOnClickListener { requireActivity().startActivityForResult(Intent(activity, FilterActivity::class.java), FilterActivity.REQUEST_CODE) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load may use the cache. Only the rating callback in open forces a refresh.
        loadFeed(false)
    }

    /** Loads the feed (from the cache when fresh) and lists it; a 401 refreshes the token once and retries. */
    fun loadFeed(forceRefresh: Boolean) = (requireActivity() as BaseActivity).launch {
        // Built once and invoked up to twice, so the retry repeats the same request with the same
        // forceRefresh.
        val load = GetDiscoverFeedLambda(forceRefresh, repository, FeedRequest())
        feed = try {
            TokenRepository.ensureToken()
            try {
                load()
            } catch (e: Exception) {
                // Any error other than a 401, or a refresh that returns false, is rethrown to the
                // outer catch. A failure of the retried load also lands there.
                if (e.isHttpError(401) && TokenRepository.refreshToken()) load() else throw e
            }
        } catch (e: Exception) {
            // Every failure, including one from ensureToken, ends as a null feed. The list is then
            // cleared to no rows rather than keeping the old feed.
            null
        }
        // Only one level is flattened. Example: elements [HeaderCard, CarouselGroup(A, B),
        // TriviaCard] become four rows: HeaderCard, A, B, TriviaCard.
        rows = feed?.elements.orEmpty().flatMap { if (it is CarouselGroup) it.cards else listOf(it) }
        // A new adapter is made on each load, and every label is computed here at once.
        feedList.adapter = object : ArrayAdapter<String>(feedList.context, android.R.layout.simple_list_item_1, rows.map(::label)) {
            // SetPreferencesCard rows get a fresh RecommendationCardView on every call. Other rows
            // pass null as convertView, so ArrayAdapter inflates a new row view each time.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                if (rows[position] is SetPreferencesCard) RecommendationCardView(context) else super.getView(position, null, parent)
        }
    }

    /** The screen of the row: the item screen where a bucket's item is bought, the donation, the rating, the trivia... */
    private fun open(element: FeedElement) {
        val activity = requireActivity()
        // start serves cards that need no extras; the other branches build their intent inline to
        // add the id they carry.
        fun start(screen: Class<*>) = startActivity(Intent(activity, screen))
        // Rows with no branch, such as headers or sold-out cards, do nothing on tap. Of an
        // ItemBucket only the first item opens, and an empty bucket does nothing.
        when (element) {
            is RateOrderCard -> OrderRatingHandler.pickScore(activity, element.order.orderId) { loadFeed(true) }
            is ItemBucket -> element.items.firstOrNull()?.let { startActivity(Intent(activity, ItemViewActivity::class.java).putExtra("itemId", it.information.itemId)) }
            is ItemCard -> startActivity(Intent(activity, DonationActivity::class.java).putExtra("itemId", element.item.information.itemId))
            is SupermarketBucketCard -> start(BrowseBuckets::class.java)
            is WeCareCard -> start(WeCareActivity::class.java)
            is HowDoesItWorkCard -> start(HowDoesItWorkActivity::class.java)
            is TriviaCard -> startActivity(Intent(activity, ShareableTriviaActivity::class.java).putExtra("TRIVIA_INDEX", element.trivia.index))
        }
    }

    /**
     * TriviaCard indexes FACTS by its category's ordinal, so FACTS needs an entry per category in
     * enum order. Example: a SoldOutCard with soldOut false gets discover_almost_sold_out.
     * Unlisted cards, such as SetPreferencesCard, fall to the inner else.
     */
    private fun label(element: FeedElement) = when (element) {
        is ItemBucket -> "${element.bucketId}: ${element.items.joinToString { it.information.name.orEmpty() }}"
        is SupermarketBucketCard -> "${element.bucket.bucketId}: ${element.bucket.items.size} items"
        is ItemCard -> element.item.information.name.orEmpty()
        is RateOrderCard -> "Rate order ${element.order.orderId}"
        is TriviaCard -> getString(ShareableTriviaActivity.FACTS[element.trivia.category.ordinal])
        else -> getString(when (element) {
            is HeaderCard -> R.string.main_tab_discover
            is SoldOutCard -> if (element.soldOut) R.string.item_label_sold_out else R.string.discover_almost_sold_out
            is NearbyItemsCard -> if (element.hasOtherItems) R.string.discover_other_items_nearby else R.string.discover_no_items_nearby
            is NotLiveHereCard -> R.string.discover_not_live_here
            is HowDoesItWorkCard -> R.string.how_does_it_work_title
            is DiscoverPromoCard -> R.string.discover_promo_card
            is WeCareCard -> R.string.we_care_title
            else -> R.string.discover_recommendation_card
        })
    }
}
