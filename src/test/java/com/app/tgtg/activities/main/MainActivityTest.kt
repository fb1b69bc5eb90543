/*
 * Drives the main screen against a BackendRule backend. It covers the discover feed's rows and
 * what tapping them opens, the bottom tabs, a filter applied through FilterActivity and cleared
 * from the map, the account screens, the discover cache, and token refresh with an expired or
 * revoked token. setUp empties DiscoverCache and loads user data and app settings into the Session
 * through the real API client before each launch, then clears the recorded calls so each test
 * counts only its own requests. tearDown resets those Session fields afterwards.
 */
package com.app.tgtg.activities.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.discover.DiscoverListFragment
import app.discover.RecommendationCardView
import app.network.ApiClient
import app.session.Session
import cache.DiscoverCache
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.filter.FilterActivity
import com.app.tgtg.activities.main.fragments.favorites.ItemListView
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.trivia.ShareableTriviaActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import com.app.tgtg.activities.tabmorestuff.orders.ui.OrderListView
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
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
    val server = BackendRule("u1")
    private val backend get() = server.backend

    @Before
    fun setUp() {
        // Both cache fields are reset so no feed from an earlier test is reused.
        DiscoverCache.INSTANCE.feed = null
        DiscoverCache.lastFetchTime = 0
        Session.instance.userData = runBlocking { ApiClient.shared.api.getUser() }
        Session.instance.appSettings = runBlocking { ApiClient.shared.api.getAppSettings() }
        // Drops the two setup calls above from the record.
        backend.calls.clear()
    }

    @After
    fun tearDown() {
        Session.instance.userData = UserData()
        Session.instance.appSettings = AppSettings()
    }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * single() requires exactly one DiscoverListFragment, and the wait ends once its list has an
     * adapter.
     */
    private fun MainActivity.discover() = supportFragmentManager.fragments.filterIsInstance<DiscoverListFragment>().single().also { runUntil { it.feedList.adapter != null } }

    /**
     * Row labels are each adapter item's toString().
     */
    private fun rows(list: DiscoverListFragment) = (0 until list.feedList.adapter.count).map { list.feedList.adapter.getItem(it).toString() }

    private fun DiscoverListFragment.tapRow(label: String): Intent {
        // Clicks the row at the label's position; the screen it opens is read from the hosting
        // activity's shadow.
        rows(this).indexOf(label).let { feedList.performItemClick(null, it, 0L) }
        return shadowOf(requireActivity()).nextStartedActivity
    }

    /** The view that shows the text [text], if one does. */
    private fun Activity.shown(text: String): View? {
        // Depth-first search: a shown TextView with exactly this text is returned; otherwise a
        // group's children are searched in order and the first match wins.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text && v.isShown) v else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(window.decorView)
    }

    /** Taps the shown text [text] and returns the screen it opens. */
    private fun Activity.tap(text: String): Intent {
        shown(text)!!.performClick()
        return shadowOf(this).nextStartedActivity
    }

    /**
     * The class comes from the intent's component, so any started screen can be built.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    @Test
    fun discoverListsTheServersBucketsWithTheStatusPromptAndRatingCardsAndTappedCardsOpenTheirScreens() {
        val main = launch()
        val list = main.discover()
        // The seventh row's text is one of ShareableTriviaActivity.FACTS, so it is read from the
        // list and then checked against them.
        val trivia = rows(list)[6]
        assertEquals(listOf("Discover", "Favorites: Vegetable box", "Rate order o1", "Tell us when you like to collect", "Nearby: Bread bag, Vegetable box, Pastry mix",
            "How it works", trivia, "Tell your friends about saving food", "New: Vegetable box", "Food bank donation"), rows(list))
        assertTrue(trivia in ShareableTriviaActivity.FACTS.map(main::getString))
        // The order on the rating row, o1, is also what SettingsStore reports.
        assertEquals("o1", SettingsStore.ratingOrderId())
        assertEquals("i1", list.tapRow("Nearby: Bread bag, Vegetable box, Pastry mix").getStringExtra("itemId"))
        assertEquals(DonationActivity::class.java.name to "i4", list.tapRow("Food bank donation").run { component!!.className to getStringExtra("itemId") })
        assertEquals(ShareableTriviaActivity::class.java.name, list.tapRow(trivia).component!!.className)
        // The recommendation card is tapped by its text rather than as an adapter row, and it
        // opens its screen for a result.
        main.tap(main.getString(R.string.discover_recommendation_card))
        val preferences = shadowOf(main).nextStartedActivityForResult
        assertEquals(RecommendationActivity::class.java.name to 656, preferences.intent.component!!.className to preferences.requestCode)
    }

    @Test
    fun eachTabOpensFromTheBottomNavigation() {
        val main = launch()
        main.findViewById<View>(R.id.tabFavorites).performClick()
        // The favourites tab lists a single item.
        runUntil { main.findViewById<ItemListView>(R.id.itemListView).run { isShown && getItemCount() == 1 } }
        main.findViewById<View>(R.id.tabMap).performClick()
        // The map tab shows the item names as one text joined by newlines.
        runUntil { main.shown("Bread bag\nVegetable box\nPastry mix\nFood bank donation") != null }
        main.findViewById<View>(R.id.tabAccount).performClick()
        assertEquals(com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity::class.java.name, main.tap(main.getString(R.string.screens_profile)).component!!.className)
        main.findViewById<View>(R.id.tabDiscover).performClick()
        assertTrue(main.discover().isVisible)
    }

    @Test
    fun aFilterAppliedFromTheDiscoverTabNarrowsTheFeedAndTheMapAndTheMapsResetClearsIt() {
        val main = launch()
        val list = main.discover()
        // Opens the filter for a result, applies edit, taps apply and hands the filter's result
        // code back to main through receiveResult.
        fun filter(edit: FilterActivity.() -> Unit): FilterActivity {
            main.findViewById<View>(R.id.btnFilter).performClick()
            val opened = shadowOf(main).nextStartedActivityForResult
            return Robolectric.buildActivity(FilterActivity::class.java, opened.intent).setup().get().apply {
                edit()
                findViewById<View>(R.id.btnPositive).performClick()
                shadowOf(main).receiveResult(opened.intent, shadowOf(this).resultCode, Intent())
            }
        }
        // Hiding sold-out items drops Pastry mix from the Nearby row and from the map.
        filter { findViewById<View>(R.id.cbHideSoldOut).performClick() }
        runUntil { "Nearby: Bread bag, Vegetable box" in rows(list) }
        main.findViewById<View>(R.id.tabMap).performClick()
        runUntil { main.shown("Bread bag\nVegetable box\nFood bank donation") != null }

        // With this category chosen, the no-results text shows and no bucket row (a label with a
        // colon) is left in the feed.
        filter { otherCategory.performClick() }
        runUntil { main.shown(main.getString(R.string.discover_no_filtered_results)) != null }
        runUntil { rows(list).none { ":" in it } }
        // The clear entry on the map brings back all four items, and a reopened filter shows
        // show-all with hide-sold-out unchecked.
        main.tap(main.getString(R.string.screens_filter_clear))
        runUntil { main.shown("Bread bag\nVegetable box\nPastry mix\nFood bank donation") != null }
        assertTrue(filter {}.run { showAllCategory.isSelected && !findViewById<CheckBox>(R.id.cbHideSoldOut).isChecked })
    }

    @Test
    fun theAccountTabLeadsToTheAccountScreens() {
        val main = launch()
        main.findViewById<View>(R.id.tabAccount).performClick()
        val profile = open(main.tap(main.getString(R.string.screens_profile)))
        assertEquals(EditDataActivity::class.java.name, profile.tap(profile.getString(R.string.profile_edit_name_title)).component!!.className)
        assertEquals(NotificationSettingsActivity::class.java.name, profile.tap(profile.getString(R.string.notification_settings_toolbar_title)).component!!.className)
        assertEquals(PrivacyActivity::class.java.name, profile.tap(profile.getString(R.string.more_stuff_menu_item_privacy)).component!!.className)
        val hidden = open(profile.tap(profile.getString(R.string.screens_hidden_stores)))
        hidden.findViewById<View>(R.id.btnUnlock).performClick()
        assertEquals(UnlockHiddenStoreActivity::class.java.name, shadowOf(hidden).nextStartedActivity.component!!.className)
        // The payment and order entries are tapped on main's account tab, after the profile
        // screens.
        assertEquals(PaymentDetailActivity::class.java.name, main.tap(main.getString(R.string.screens_payment_methods)).component!!.className)
        assertEquals(OrderListView::class.java.name, main.tap(main.getString(R.string.screens_orders)).component!!.className)
    }

    @Test
    fun aFreshFeedComesFromTheCacheWithFavouritesRefreshedUntilTheCacheIsReset() {
        val main = launch().discover()
        backend.userData("u1")["favorites"].asJsonArray.add("i1")
        backend.calls.clear()
        // With the feed cleared and loadFeed(false), only /api/item/v7/ goes out and discover is
        // not called, yet the favourites row already includes the newly added i1.
        main.feed = null
        main.loadFeed(false)
        runUntil { main.feed != null }
        assertEquals(listOf("/api/item/v7/"), backend.calls)
        assertEquals("Favorites: Bread bag, Vegetable box", rows(main)[1])

        // An unlocked hidden store resets the cache (as the unlock screen does): the next load refetches
        assertEquals("OK", ApiClient.shared.api.unlockHiddenStoreCall(UnlockHiddenStoreRequest("CANTEEN42")).blockingGet().status)
        // Setting lastFetchTime to 0 makes the next load call discover again, and that feed now
        // holds the unlocked store's item.
        DiscoverCache.lastFetchTime = 0
        main.loadFeed(false)
        runUntil { "/api/item/v7/discover" in backend.calls }
        runUntil { rows(main).any { "Canteen lunch" in it } }
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheFeedFetchedAgain() {
        Session.instance.accessToken = "expired"
        val rows = rows(launch().discover())
        // (An earlier test's feed may still look up its order to rate; only the feed's and the refresh's calls count.)
        assertEquals(listOf("/api/item/v7/discover", "/api/auth/v3/token/refresh", "/api/item/v7/discover"), backend.calls.filter { "/order/" !in it }.take(3))
        // More than one row means the retried fetch filled the feed.
        assertTrue(rows.size > 1)
        assertFalse(Session.instance.accessToken == "expired")
    }

    @Test
    fun aRefusedRefreshSignsOutAndLeavesTheFeedEmpty() {
        Session.instance.accessToken = "expired"
        Session.instance.refreshToken = "revoked"
        // With the refresh refused as well, the Session loses its access token and the feed's
        // adapter holds no rows.
        val main = launch().discover()
        assertEquals(0, main.feedList.adapter.count)
        assertEquals(null, Session.instance.accessToken)
    }
}
