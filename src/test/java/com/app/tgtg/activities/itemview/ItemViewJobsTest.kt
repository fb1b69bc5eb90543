/*
 * Tests the item screen's actions against a BackendRule backend: favouriting from the header
 * button and from the sold-out view, sharing, and showing an item's fields. Each test opens
 * ItemViewActivity with an itemId extra and waits until the view model holds the loaded item
 * before it touches the screen. Server effects are checked through backend.userData, and screen
 * effects through the result intent, the message bar and the bindings.
 */
package com.app.tgtg.activities.itemview

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Address
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemInformation
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.item.response.PickupLocation
import com.app.tgtg.model.remote.item.response.Price
import com.app.tgtg.model.remote.item.response.Rating
import com.google.gson.Gson
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.BackendRule
import testing.runUntil

@RunWith(RobolectricTestRunner::class)
class ItemViewJobsTest {
    @get:Rule
    val server = BackendRule("u1")
    private val backend get() = server.backend

    @Test
    fun favouriteIsReturnedToTheListAndAnnouncedByABarThatFadesAway() {
        val activity = Robolectric.buildActivity(ItemViewActivity::class.java, Intent().putExtra("itemId", "i1")).setup().get()
        shadowOf(activity).setIsTaskRoot(false)
        runUntil { activity.viewModel.item.value != null }

        activity.binding.favoriteButton.performClick()
        // The server's favourites are checked only after the result is set, so the list below is
        // read once the screen has reacted.
        runUntil { shadowOf(activity).resultIntent != null }
        assertTrue(backend.userData("u1")["favorites"].asJsonArray.any { it.asString == "i1" })
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("i1", result.getStringExtra("itemId"))
        assertTrue(result.getBooleanExtra("favorite", false))
        val bar = activity.findViewById<View>(R.id.messageBar)
        assertEquals("Added to favourites", bar.findViewById<TextView>(R.id.tvMessage).text.toString())
        // After 3.5 s of main looper time the bar has faded to alpha 0, moved up 40 and been
        // hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertEquals(0f, bar.alpha)
        assertEquals(-40f, bar.translationY)
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun theSoldOutViewsButtonMakesTheItemAFavouriteOnTheServer() {
        // With itemsAvailable at 0 the screen shows the sold-out view, whose action button this
        // test uses.
        backend.items["i1"]!!.addProperty("itemsAvailable", 0)
        val activity = Robolectric.buildActivity(ItemViewActivity::class.java, Intent().putExtra("itemId", "i1")).setup().get()
        runUntil { activity.viewModel.item.value != null }
        activity.binding.soldOutView.binding.actionButton.performClick()
        // Two waits in order: first the server's favourites list gains i1, then the loaded item's
        // favorite flag turns true.
        runUntil { backend.userData("u1")["favorites"].asJsonArray.any { it.asString == "i1" } }
        runUntil { activity.viewModel.item.value!!.favorite }
    }

    @Test
    fun shareOffersTheItemsLink() {
        val activity = Robolectric.buildActivity(ItemViewActivity::class.java, Intent().putExtra("itemId", "i1")).setup().get()
        runUntil { activity.viewModel.item.value != null }
        activity.findViewById<View>(R.id.btnShareItem).performClick()
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent's text is the item
        // link.
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("https://share.app.example/item/i1/", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun itemScreenShowsTheItem() {
        // Replaces item i1 with a serialised Item but keeps its original store object and sets
        // itemsAvailable to 0, so the screen still has a store and shows as sold out.
        backend.items["i1"] = Gson().toJsonTree(Item(
            ItemInformation("i1", "Pastry bag", "Croissants and more", displayPrice = Price("EUR", 450), displayValue = Price("EUR", 1200),
                averageOverallRating = Rating(4.66, 12, 3), itemCategory = "baked_goods", dietCategories = listOf("VEGAN"),
                positiveRatingReasons = listOf("positive_feedback_great_value", "POSITIVE_FEEDBACK_DELICIOUS_FOOD", "other", "POSITIVE_FEEDBACK_QUICK_COLLECTION"),
                packagingOption = PackagingOptions.MUST_BRING_BAG),
            pickupLocation = PickupLocation(Address("Main St 1")),
        )).asJsonObject.apply { add("store", backend.items["i1"]!!["store"]); addProperty("itemsAvailable", 0) }
        val activity = Robolectric.buildActivity(ItemViewActivity::class.java, Intent().putExtra("itemId", "i1")).setup().get()
        runUntil { activity.viewModel.item.value != null }
        val b = activity.binding
        assertEquals("Pastry bag", b.tvItemName.text.toString())
        // The price 450 in EUR shows as €4.50, so amounts are given in hundredths.
        assertEquals("€4.50", b.tvPrice.text.toString())
        // An average of 4.66 is shown to one decimal place as 4.7.
        assertEquals("4.7", b.tvRating.text.toString())
        assertEquals(View.VISIBLE, b.soldOutView.visibility)
        assertEquals("Main St 1", b.addressModule.binding.tvAddress.text.toString())
        assertEquals(2, b.descriptionModule.binding.tagsLayout.childCount)
        assertEquals(3, b.ratingModule.binding.badgeLayout.childCount)
        // The 12 and 3 passed to Rating become the rating count and the number of months in the
        // explainer.
        assertEquals("Based on 12 ratings in the last 3 months", b.ratingModule.binding.tvExplainer.text.toString())
        assertEquals(activity.getString(R.string.item_view_directions_packaging_must_bring_bag), b.packagingModule.binding.tvPackagingInfo.text.toString())
    }
}
