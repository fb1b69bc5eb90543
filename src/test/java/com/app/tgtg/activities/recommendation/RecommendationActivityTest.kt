/*
 * Checks that tapping a collection-time row on the recommendation screen selects only that row,
 * and that the choice reaches the backend for user u1. The rule signs u1 in, and tearDown clears
 * the session afterwards.
 */
package com.app.tgtg.activities.recommendation

import android.view.ViewGroup
import app.network.ApiClient
import app.session.Session
import com.app.tgtg.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.BackendRule
import testing.runUntil

@RunWith(RobolectricTestRunner::class)
class RecommendationActivityTest {
    @get:Rule
    val server = BackendRule("u1")

    @After
    fun tearDown() = Session.instance.clear()

    @Test
    fun thePickedCollectionTimeIsSelectedAndSaved() {
        // Loads the signed-in user into the session before the screen is built.
        runBlocking { Session.instance.fetchUser(ApiClient.shared.api) }
        val activity = Robolectric.buildActivity(RecommendationActivity::class.java).setup().get()
        val times = activity.findViewById<ViewGroup>(R.id.llCollectionTimes)
        times.getChildAt(1).performClick()
        // Three rows are expected, and tapping index 1 leaves only that row selected.
        assertEquals(listOf(false, true, false), List(times.childCount) { times.getChildAt(it).isSelected })
        // The save happens off the main thread, so the test polls the backend until
        // itemPreferences holds AFTERNOON as the collectionTime.
        runUntil { server.backend.userData("u1")["itemPreferences"]?.asJsonObject?.get("collectionTime")?.asString == "AFTERNOON" }
    }
}
