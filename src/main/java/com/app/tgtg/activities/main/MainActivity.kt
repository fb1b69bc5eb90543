package com.app.tgtg.activities.main

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import app.activity.BaseActivity
import app.auth.TokenRepository
import app.auth.isHttpError
import app.obnedor.rating.OrderRatingHandler
import app.repository.discover.GetDiscoverFeedLambda
import app.repository.discover.ItemRepository
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.discover.response.ItemBucket
import com.app.tgtg.model.remote.item.response.Item
import feed.DiscoverFeed
import feed.FeedElement
import feed.ItemCard
import feed.RateOrderCard
import feed.SupermarketBucketCard
import kotlinx.coroutines.launch
import request.FeedRequest

/** The main screen, opened on its Discover content: the discover feed, one row per element. */
class MainActivity : BaseActivity() {
    lateinit var feedList: ListView
    val repository = ItemRepository()
    var feed: DiscoverFeed? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feedList = ListView(this)
        setContentView(feedList)
        feedList.setOnItemClickListener { _, _, position, _ ->
            when (val element = feed?.elements?.getOrNull(position)) {
                is RateOrderCard -> OrderRatingHandler.pickScore(this, element.order.orderId) { loadFeed(true) }
                is ItemCard -> openItem(element.item)
                is ItemBucket -> element.items.firstOrNull()?.let(::openItem)
            }
        }
        loadFeed(false)
    }

    /** Loads the feed (from the cache when fresh) and lists it; a 401 refreshes the token once and retries. */
    fun loadFeed(forceRefresh: Boolean) = launch {
        val load = GetDiscoverFeedLambda(forceRefresh, repository, FeedRequest())
        feed = try {
            TokenRepository.ensureToken()
            try {
                load()
            } catch (e: Exception) {
                if (e.isHttpError(401) && TokenRepository.refreshToken()) load() else throw e
            }
        } catch (e: Exception) {
            null
        }
        feedList.adapter = ArrayAdapter(this@MainActivity, android.R.layout.simple_list_item_1, feed?.elements.orEmpty().map(::label))
    }

    /** The item screen, where the item is bought. */
    private fun openItem(item: Item) = startActivity(Intent(this, ItemViewActivity::class.java).putExtra("itemId", item.information.itemId))

    private fun label(element: FeedElement) = when (element) {
        is ItemBucket -> "${element.bucketId}: ${element.items.joinToString { it.information.name.orEmpty() }}"
        is SupermarketBucketCard -> "${element.bucket.bucketId}: ${element.bucket.items.size} items"
        is ItemCard -> element.item.information.name.orEmpty()
        is RateOrderCard -> "Rate order ${element.order.orderId}"
        else -> element.javaClass.simpleName
    }
}
