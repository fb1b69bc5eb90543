/*
 * Builds the discover feed for the current user. When the cached feed is still valid, it reuses
 * that feed and refreshes only its favorite buckets. Otherwise it fetches groupings on the IO
 * dispatcher and assembles an ordered card list. The list starts with a header, then a status card
 * chosen by the DiscoverState, then bucket cards in response order. Optional carousel, donation,
 * preferences and rate-order cards are inserted at indexes computed from the list as it stands, so
 * the order of the inserts decides where each card lands. The built feed and its fetch time are
 * stored in DiscoverCache, and the next call uses them to judge freshness.
 */
package app.repository.discover

import com.app.tgtg.model.remote.discover.response.DiscoverItemsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverState
import com.app.tgtg.model.remote.discover.response.ItemBucket
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.trivia.Trivia
import com.app.tgtg.model.remote.trivia.TriviaCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cache.DiscoverCache
import preferences.PreferencesHelper
import settings.SettingsStore
import util.TriviaRandom
import request.FeedRequest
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
import feed.RecommendationType
import feed.SetPreferencesCard
import feed.SoldOutCard
import feed.SupermarketBucketCard
import feed.TriviaCard
import feed.WeCareCard
import app.session.Session
import java.util.concurrent.TimeUnit

/**
 * Returns the cached discover feed while it is still fresh, otherwise fetches it
 * from the API and assembles the ordered card list.
 */
class GetDiscoverFeedLambda(
    private val forceRefresh: Boolean,
    private val repository: ItemRepository,
    private val request: FeedRequest,
) {

    suspend operator fun invoke(): DiscoverFeed? {
        val cache = repository.discoverCache

        if (!forceRefresh) {
            // A refresh is needed when there is no feed, the feed is empty, nothing was ever
            // fetched, the user changed, or the feed is older than maxAge. For example,
            // lastFetchTime 1000, now 400000 and maxAge 300000 give 399000 > 300000, so the feed
            // is refetched.
            val requiresRefresh = cache.feed == null
                || (cache.feed?.elements?.size ?: 0) == 0
                || DiscoverCache.lastFetchTime == 0L
                || if (cache.userId != Session.instance.currentUser().userId) {
                    // Because of short-circuiting, this assignment runs only when the first three
                    // checks are false. After it runs, a second call by the same user no longer
                    // sees a user mismatch.
                    cache.userId = Session.instance.currentUser().userId
                    true
                } else {
                    System.currentTimeMillis() - DiscoverCache.lastFetchTime > DiscoverCache.maxAge
                }
            // A fresh cache is reused only when both sync times are nonzero. If either is zero,
            // the code falls through to a full fetch.
            if (!requiresRefresh && SettingsStore.favoritesSyncTime() != 0.0 && SettingsStore.ratingSyncTime() != 0.0) {
                // If no favorites bucket comes back, the cached items stay as they are and the
                // cached feed is still returned.
                repository.fetchFavoriteBucket(request)?.let { favoritesBucket ->
                    cache.feed?.elements?.forEach { element ->
                        if (element is ItemBucket && element.isFavorite) {
                            // This replaces the items in place inside the cached feed, so later
                            // cache hits see the new favorites.
                            element.items = favoritesBucket.items
                        }
                    }
                }
                return cache.feed
            }
        }

        // The request asks for every RecommendationType value.
        val recommendationTypes = ArrayList<String>()
        for (type in RecommendationType.values()) {
            recommendationTypes.add(type.value)
        }

        // Only the network call moves to the IO dispatcher. If it throws, the lines that write the
        // cache are never reached, so the old cache stays.
        val response: DiscoverItemsResponse = withContext(Dispatchers.IO) {
            repository.fetchDiscoverItems(request, recommendationTypes)
        }

        val elements = ArrayList<FeedElement>()
        // A missing state is treated as ENOUGH_ITEMS_AVAILABLE, which gets no status card below.
        val state = response.state ?: DiscoverState.ENOUGH_ITEMS_AVAILABLE
        val enabledDiscoverExperiments = response.enabledDiscoverExperiments

        val bundle = DiscoverFeed(elements, state, enabledDiscoverExperiments)
        // The header holds index 0, so every later position counts from after it.
        bundle.insert(0, HeaderCard())

        // In the NOT_LIVE_HERE state the groupings are ignored. The feed is just the header and
        // this card, and it is still cached.
        if (bundle.state == DiscoverState.NOT_LIVE_HERE) {
            bundle.insert(1, NotLiveHereCard())
        } else {
            var hasPreferredBucket = false
            var donation: Item? = null

            for (grouping in response.groupings) {
                when (grouping.type) {
                    "DISCOVER_STORE_BUCKET" -> {
                        // Inside the for loop, continue skips to the next grouping.
                        if (grouping.storeBucket == null) continue
                        val storeBucket = grouping.storeBucket!!
                        bundle.elements.add(SupermarketBucketCard(storeBucket))
                    }
                    "DISCOVER_BUCKET" -> {
                        grouping.bucket?.let { presentableBucket ->
                            bundle.elements.add(presentableBucket)
                        }
                        val bucket = grouping.bucket
                        // A bucket with id "Preferred" records in user settings that preferences
                        // were saved, and it stops the preference cards from being added later.
                        // The bucket itself has already been added above.
                        if (bucket != null && bucket.bucketId == "Preferred") {
                            PreferencesHelper.savePreference(
                                Session.instance.currentUser().userId,
                                "recommendationPreferencesSaved",
                                SettingsStore.usersettings.edit(),
                                true
                            )
                            hasPreferredBucket = true
                        }
                    }
                    "WECARE" -> bundle.elements.add(WeCareCard())
                    "DONATION" -> {
                        if (grouping.donation == null) continue
                        // Only the last non-null donation seen is kept.
                        donation = grouping.donation
                    }
                    else -> { /* skip unknown grouping types */ }
                }
            }

            // pos is the index just after the status card: 2 when one was inserted, 1 otherwise.
            var pos = 1
            when (bundle.state) {
                DiscoverState.OTHER_NEARBY_ITEMS -> {
                    bundle.insert(1, NearbyItemsCard(true))
                    pos = 2
                }
                DiscoverState.NO_ITEMS_AT_ALL -> {
                    bundle.insert(1, NearbyItemsCard(false))
                    pos = 2
                }
                DiscoverState.ALMOST_SOLD_OUT -> {
                    bundle.insert(1, SoldOutCard(false))
                    pos = 2
                }
                DiscoverState.SOLD_OUT -> {
                    bundle.insert(1, SoldOutCard(true))
                    pos = 2
                }
                else -> { /* no extra card for the other states */ }
            }

            // In the NO_ITEMS_AT_ALL state there is no carousel, donation, preferences or rating
            // card.
            if (bundle.state != DiscoverState.NO_ITEMS_AT_ALL) {
                var carouselGroup: CarouselGroup? = null
                val cards = ArrayList<FeedElement>()
                val trivia = Trivia.getTrivia(TriviaRandom.nextIndex())
                // A trivia entry whose category is DEFAULT is never shown.
                if (trivia.category != TriviaCategory.DEFAULT && repository.cardConfig.isTriviaEnabled()) {
                    cards.add(TriviaCard(trivia, true))
                }
                if (repository.cardConfig.isPromoEnabled()) {
                    cards.add(DiscoverPromoCard(true, true))
                }

                if (repository.cardConfig.isHowDoesItWorkEnabled()) {
                    val card = HowDoesItWorkCard(true, true)
                    val currentTime = System.currentTimeMillis()
                    val lastHowItWorksViewed = SettingsStore.usersettings.getLong(
                        Session.instance.currentUser().userId + "howDoesItWorkCardTimeStamp",
                        0L
                    )
                    // The how-it-works card goes to the front of the carousel unless it was last
                    // viewed more than 14 days ago, in which case it goes to the end. For example,
                    // a view 20 days ago puts it after the trivia and promo cards, and no recorded
                    // view puts it first.
                    if (lastHowItWorksViewed > 0) {
                        if (currentTime - lastHowItWorksViewed > TimeUnit.DAYS.toMillis(14)) {
                            cards.add(card)
                        } else {
                            cards.add(0, card)
                        }
                    } else {
                        cards.add(0, card)
                    }
                }

                if (cards.isNotEmpty()) {
                    val sortedCards = ArrayList<FeedElement>()
                    for (card in cards) {
                        if (card is HowDoesItWorkCard && repository.cardConfig.isHowDoesItWorkEnabled()) {
                            sortedCards.add(card)
                        } else if (card is TriviaCard && repository.cardConfig.isTriviaEnabled()) {
                            sortedCards.add(card)
                        } else if (card is DiscoverPromoCard && repository.cardConfig.isPromoEnabled()) {
                            sortedCards.add(card)
                        } else {
                            sortedCards.add(card)
                        }
                    }
                    carouselGroup = CarouselGroup(sortedCards)
                    try {
                        // With fewer than 3 elements the carousel is appended at the end.
                        // Otherwise it goes at pos + 2. For example, header, SoldOutCard and three
                        // buckets give pos 2, so the carousel sits at index 4, after two buckets.
                        if (bundle.elements.size < 3) {
                            bundle.insert(bundle.elements.size, carouselGroup)
                        } else {
                            bundle.insert(pos + 2, carouselGroup)
                        }
                    } catch (t: Throwable) {
                        // an unusable position leaves the carousel out of the feed
                    }
                }

                if (donation != null) {
                    try {
                        // This count includes a carousel inserted just above. With fewer than 7
                        // elements the donation is appended at the end, otherwise it goes at pos +
                        // 6.
                        if (bundle.elements.size < 7) {
                            bundle.insert(bundle.elements.size, ItemCard(donation, false))
                        } else {
                            bundle.insert(pos + 6, ItemCard(donation, false))
                        }
                    } catch (t: Throwable) {
                        // an unusable position leaves the donation card out of the feed
                    }
                }

                if (!hasPreferredBucket) {
                    // When index 1 holds a bucket, there is no status card, so the card goes at 2.
                    // Otherwise it goes at 3, after the status card.
                    pos = if (bundle.elements[1] is ItemBucket || bundle.elements[1] is SupermarketBucketCard) 2 else 3
                    // A user who never saved preferences gets SetPreferencesCard. A user who saved
                    // them gets PreferencesCard only when the preferences config is enabled, and
                    // otherwise gets neither.
                    if (!SettingsStore.usersettings.getBoolean(
                            Session.instance.currentUser().userId + "recommendationPreferencesSaved",
                            false
                        )
                    ) {
                        bundle.insert(pos, SetPreferencesCard())
                    } else if (repository.orderRatings.preferences().enabled) {
                        bundle.insert(pos, PreferencesCard())
                    }
                }

                val pendingOrderId = repository.orderRatings.pendingRating().orderThatNeedsToBeRated
                // A rate card is considered only for a non-empty pending order id that is not
                // marked dismissed.
                if (!pendingOrderId.isNullOrEmpty()) {
                    val orderId = repository.orderRatings.pendingRating().orderThatNeedsToBeRated!!
                    val isOrderRatingDismissed = SettingsStore.ratingOrderId() == orderId &&
                        (SettingsStore.ratingOrderId() != orderId || SettingsStore.orderPreferences.getBoolean(
                            Session.instance.currentUser().userId + "_orderratingdismissed",
                            false
                        ))
                    if (!isOrderRatingDismissed) {
                        // The order id is stored under the user's key and the pending flag is
                        // cleared before the order is fetched. Both steps happen even when
                        // getOrder returns null.
                        SettingsStore.orderPreferences.edit()
                            .putString(Session.instance.currentUser().userId + "_orderforrating", orderId)
                            .apply()
                        SettingsStore.setOrderRatingPending(false)
                        val order = repository.orderApi.getOrder(orderId)
                        if (order != null) {
                            // The rate card uses the same index-1 rule as the preference card.
                            if (bundle.elements[1] is ItemBucket || bundle.elements[1] is SupermarketBucketCard) {
                                bundle.insert(2, RateOrderCard(order))
                            } else {
                                bundle.insert(3, RateOrderCard(order))
                                // The carousel is moved to index 5 only if it exists, the list
                                // holds at least 5 elements and the removal succeeded. The insert
                                // index applies to the list after the removal.
                                if (carouselGroup != null && bundle.elements.size >= 5 && bundle.elements.remove(carouselGroup)) {
                                    bundle.insert(5, carouselGroup)
                                }
                            }
                        }
                    }
                }
            }
        }

        // The time and feed are recorded only after a full build. Returning the cached feed
        // earlier leaves lastFetchTime unchanged.
        DiscoverCache.lastFetchTime = System.currentTimeMillis()
        cache.feed = bundle
        return bundle
    }
}
