/*
 * Tests the order-rating dialogs opened from the discover feed. rateFromCard waits for the feed to
 * hold a RateOrderCard, clicks that card and picks a star count from the alert dialog. Every later
 * step acts on whichever dialog is newest, so each click must have shown the next sheet before the
 * following step runs. The stub backend stores the rating on order o1, which score reads back.
 */
package app.obnedor.dialogs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import feed.RateOrderCard
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import testing.BackendRule
import testing.runUntil

@RunWith(RobolectricTestRunner::class)
class RatingBottomSheetTest {
    @get:Rule
    val server = BackendRule("u1")
    private val backend get() = server.backend

    @Before
    fun setUp() {
        Analytics.events.clear()
    }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Advancing the clock by one second lets delayed posts and animations between sheets run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun click(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        idle()
    }

    /** Goes through the positive flow of the open sheet: a chip, then the bag contents, then submit. */
    private fun ratePositively(bag: String) {
        idle()
        // Clicks the third reason chip, which the first test expects reported as
        // GOOD_RATING_REASON_DELICIOUS_FOOD.
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.reasonContainer).getChildAt(2).performClick()
        click(R.id.btnPositive)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editBagContents).setText(bag)
        click(R.id.btnPositive)
    }

    /** The main screen's rate-order card tapped and [stars] picked. */
    private fun rateFromCard(stars: Int): MainActivity {
        val main = main()
        val list = main.supportFragmentManager.fragments.filterIsInstance<app.discover.DiscoverListFragment>().single()
        runUntil { list.feed?.elements?.any { it is RateOrderCard } == true }
        list.feedList.performItemClick(null, list.feed!!.elements.indexOfFirst { it is RateOrderCard }, 0)
        // Dialog items are zero-based, so 5 stars clicks item 4.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(stars - 1)
        return main
    }

    /**
     * Reads orders.o1.rating.<kind>.score and throws if any level is missing.
     */
    private fun score(kind: String) = backend.orders.getValue("o1")["rating"].asJsonObject[kind].asJsonObject["score"].asInt

    @Test
    fun theRateOrderCardSendsTheRatingAndSetsTheResult() {
        val main = rateFromCard(5)
        ratePositively("Bread and buns")

        // The main screen's result code becomes 128 once the rating is sent.
        runUntil { shadowOf(main).resultCode == 128 }
        val rating = backend.orders.getValue("o1")["rating"].asJsonObject
        assertEquals(5, score("overall"))
        assertEquals("Bread and buns", rating["bagContentsDescription"].asString)
        assertEquals("o1", shadowOf(main).resultIntent.getStringExtra("orderId"))
        val rated = Analytics.events.last { it.event == AnalyticsEvent.CORE_PURCHASE_RATED }
        assertEquals(listOf("GOOD_RATING_REASON_DELICIOUS_FOOD"), rated.properties["Positive_Feedback"])
        // The rating is reported with the discover source because it started from the feed card.
        assertEquals("discover", rated.properties["Source"])
    }

    /** The negative flow: a content star, then a service star sends the service score. */
    @Test
    fun aServiceStarSendsTheServiceScore() {
        rateFromCard(2)
        // With 2 stars the first sheet needs time to appear before its button is clicked.
        idle()
        click(R.id.btnPositive)
        click(R.id.starFive)
        click(R.id.btnPositive)
        click(R.id.starTwo)
        // The rating is sent asynchronously, so the test waits until order o1 has one.
        runUntil { backend.orders.getValue("o1")["rating"] != null }
        assertEquals(2, score("service"))
    }
}
