package feed

import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.discover.response.DiscoverState
import com.app.tgtg.model.remote.discover.response.ItemBucket
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.trivia.Trivia

/** One row of the discover feed. */
interface FeedElement

/** The discover feed: its rows in order, the area's [state] and the experiments the server enabled. */
class DiscoverFeed(val elements: ArrayList<FeedElement>, val state: DiscoverState, val enabledDiscoverExperiments: List<String>?) {
    fun insert(index: Int, element: FeedElement) = elements.add(index, element)
}

/** The kinds of recommendation bucket the feed asks the server for. */
enum class RecommendationType(val value: String) {
    FAVORITES("Favorites"), PREFERRED("Preferred"), NEARBY("Nearby"), COLLECT_NOW("CollectNow"), NEW("New")
}

class HeaderCard : FeedElement
class NotLiveHereCard : FeedElement
class WeCareCard : FeedElement
class SetPreferencesCard : FeedElement
class PreferencesCard : FeedElement

/** Status card: other stores nearby ([hasOtherItems]) or nothing at all. */
class NearbyItemsCard(val hasOtherItems: Boolean) : FeedElement

/** Status card: everything sold out, or almost. */
class SoldOutCard(val soldOut: Boolean) : FeedElement

class SupermarketBucketCard(val bucket: ItemBucket) : FeedElement
class CarouselGroup(val cards: List<FeedElement>) : FeedElement
class TriviaCard(val trivia: Trivia, val dismissable: Boolean) : FeedElement
class DiscoverPromoCard(val dismissable: Boolean, val inCarousel: Boolean) : FeedElement
class HowDoesItWorkCard(val dismissable: Boolean, val inCarousel: Boolean) : FeedElement
class ItemCard(val item: Item, val showFavorite: Boolean) : FeedElement
class RateOrderCard(val order: Order) : FeedElement
