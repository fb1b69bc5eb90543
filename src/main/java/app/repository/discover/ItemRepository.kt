package app.repository.discover

import app.network.ApiClient
import app.session.Session
import cache.DiscoverCache
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.discover.request.DiscoverItemsRequest
import com.app.tgtg.model.remote.discover.response.DiscoverItemsResponse
import com.app.tgtg.model.remote.discover.response.ItemBucket
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import request.FeedRequest
import settings.SettingsStore
import storage.FilterStore

/** The discover feed's data: items and favourites from the server, narrowed to the stored filter, the cards the settings enable, the order to rate. */
class ItemRepository(val discoverCache: DiscoverCache = DiscoverCache.INSTANCE) {
    private val api get() = ApiClient.shared.api
    val cardConfig = CardConfig()
    val orderRatings = OrderRatings()
    val orderApi = OrderApi()

    /** The user's favourites as a bucket, or null when they can't be fetched. */
    suspend fun fetchFavoriteBucket(request: FeedRequest): ItemBucket? = runCatching {
        val items = api.listItems(ListItemRequest(request.origin, request.radius, favoritesOnly = true)).items.filtered()
        SettingsStore.setSyncTimes(System.currentTimeMillis(), SettingsStore.ratingSyncTime().toLong())
        ItemBucket("Favorites", true, items)
    }.getOrNull()

    /** The feed's groupings, a bucket that the filter empties left out; the user's settings (the order to rate) are synced with them. */
    suspend fun fetchDiscoverItems(request: FeedRequest, recommendationTypes: ArrayList<String>): DiscoverItemsResponse {
        val response = api.discoverItems(DiscoverItemsRequest(request.origin, request.radius, recommendationTypes))
        orderRatings.settings = api.getUserSettings()
        SettingsStore.setSyncTimes(System.currentTimeMillis(), System.currentTimeMillis())
        response.groupings.mapNotNull { it.bucket ?: it.storeBucket }.forEach { it.items = it.items.filtered() }
        return response.copy(groupings = response.groupings.filter { (it.bucket ?: it.storeBucket)?.items?.isEmpty() != true })
    }

    /** The items of the discover map. */
    suspend fun listItems() = api.listItems(ListItemRequest()).items.filtered()

    private fun List<Item>.filtered() = filter(FilterStore.loadCurrent()::passes)

    class CardConfig {
        private val settings get() = Session.instance.appSettings
        fun isTriviaEnabled() = settings.triviaCardEnabled
        fun isPromoEnabled() = settings.promoCardEnabled
        fun isHowDoesItWorkEnabled() = settings.howDoesItWorkCardEnabled
    }

    class OrderRatings {
        var settings: UserSettings? = null
        fun preferences() = Preferences(settings?.preferencesCardEnabled == true)
        fun pendingRating() = PendingRating(settings?.orderThatNeedsToBeRated)
        class Preferences(val enabled: Boolean)
        class PendingRating(val orderThatNeedsToBeRated: String?)
    }

    inner class OrderApi {
        /** The order, or null when it can't be fetched. */
        suspend fun getOrder(orderId: String): Order? = runCatching { api.getOrder(orderId).order }.getOrNull()
    }
}
