package com.app.tgtg.activities.itemview

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.app.tgtg.R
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
        runUntil { shadowOf(activity).resultIntent != null }
        assertTrue(backend.userData("u1")["favorites"].asJsonArray.any { it.asString == "i1" })
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("i1", result.getStringExtra("itemId"))
        assertTrue(result.getBooleanExtra("favorite", false))
        val bar = activity.findViewById<View>(R.id.messageBar)
        assertEquals("Added to favourites", bar.findViewById<TextView>(R.id.tvMessage).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertEquals(0f, bar.alpha)
        assertEquals(-40f, bar.translationY)
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun theSoldOutViewsButtonMakesTheItemAFavouriteOnTheServer() {
        backend.items["i1"]!!.addProperty("itemsAvailable", 0)
        val activity = Robolectric.buildActivity(ItemViewActivity::class.java, Intent().putExtra("itemId", "i1")).setup().get()
        runUntil { activity.viewModel.item.value != null }
        activity.binding.soldOutView.binding.actionButton.performClick()
        runUntil { backend.userData("u1")["favorites"].asJsonArray.any { it.asString == "i1" } }
        runUntil { activity.viewModel.item.value!!.favorite }
    }
}
