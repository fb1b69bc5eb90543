package com.app.tgtg.activities.main

import app.network.ApiClient
import app.session.Session
import cache.DiscoverCache
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import settings.SettingsStore
import testing.BackendRule
import testing.runUntil

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val server = BackendRule()
    private val backend get() = server.backend

    @Before
    fun setUp() {
        DiscoverCache.INSTANCE.feed = null
        DiscoverCache.lastFetchTime = 0
        val tokens = backend.signIn("u1")
        Session.instance.accessToken = tokens["accessToken"].asString
        Session.instance.refreshToken = tokens["refreshToken"].asString
        Session.instance.userData = runBlocking { ApiClient.shared.api.getUser() }
        Session.instance.appSettings = runBlocking { ApiClient.shared.api.getAppSettings() }
        backend.calls.clear()
    }

    @After
    fun tearDown() {
        Session.instance.accessToken = null
        Session.instance.refreshToken = null
        Session.instance.userData = UserData()
        Session.instance.appSettings = AppSettings()
        ApiClient.instance = null
    }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { main -> runUntil { main.feedList.adapter != null } }

    private fun rows(main: MainActivity) = (0 until main.feedList.adapter.count).map { main.feedList.adapter.getItem(it).toString() }

    @Test
    fun discoverListsTheServersBucketsWithTheStatusPromptAndRatingCardsAndATappedBucketOpensItsItem() {
        val main = launch()
        assertEquals(listOf("HeaderCard", "Favorites: Vegetable box", "Rate order o1", "SetPreferencesCard", "Nearby: Bread bag, Vegetable box",
            "CarouselGroup", "New: Vegetable box", "Food bank donation"), rows(main))
        assertEquals("o1", SettingsStore.ratingOrderId())
        main.feedList.performItemClick(null, 4, 4)
        assertEquals("i1", shadowOf(main).nextStartedActivity.getStringExtra("itemId"))
    }

    @Test
    fun aFreshFeedComesFromTheCacheWithFavouritesRefreshedUntilTheCacheIsReset() {
        val main = launch()
        backend.userData("u1")["favorites"].asJsonArray.add("i1")
        backend.calls.clear()
        main.feed = null
        main.loadFeed(false)
        runUntil { main.feed != null }
        assertEquals(listOf("/api/item/v7/"), backend.calls)
        assertEquals("Favorites: Bread bag, Vegetable box", rows(main)[1])

        // An unlocked hidden store resets the cache (as the unlock screen does): the next load refetches
        assertEquals("OK", ApiClient.shared.api.unlockHiddenStoreCall(UnlockHiddenStoreRequest("CANTEEN42")).blockingGet().status)
        DiscoverCache.lastFetchTime = 0
        main.loadFeed(false)
        runUntil { "/api/item/v7/discover" in backend.calls }
        runUntil { rows(main).any { "Canteen lunch" in it } }
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheFeedFetchedAgain() {
        Session.instance.accessToken = "expired"
        val rows = rows(launch())
        assertEquals(listOf("/api/item/v7/discover", "/api/auth/v3/token/refresh", "/api/item/v7/discover"), backend.calls.take(3))
        assertTrue(rows.size > 1)
        assertFalse(Session.instance.accessToken == "expired")
    }

    @Test
    fun aRefusedRefreshSignsOutAndLeavesTheFeedEmpty() {
        Session.instance.accessToken = "expired"
        Session.instance.refreshToken = "revoked"
        val main = launch()
        assertEquals(0, main.feedList.adapter.count)
        assertEquals(null, Session.instance.accessToken)
    }
}
