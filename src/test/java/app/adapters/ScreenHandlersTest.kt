/*
 * Robolectric tests that screens apply system-bar insets as margins on their top and bottom views,
 * and that pulling a swipe-refresh list resets its paging and clears its entries. Helpers launch a
 * fully set up screen, dispatch insets to its content root, read a view's top and bottom margins,
 * and fire the refresh listener directly.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activity.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.activities.wecare.WeCareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenHandlersTest {
    private fun <T : BaseActivity> launch(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    /**
     * Only top and bottom insets are set; left and right stay zero.
     */
    private fun BaseActivity.insets(top: Int, bottom: Int) = ViewCompat.dispatchApplyWindowInsets(findViewById(android.R.id.content),
        WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, top, 0, bottom)).build())

    /**
     * The cast throws if the view's layout params carry no margins.
     */
    private fun View.margins() = (layoutParams as ViewGroup.MarginLayoutParams).let { it.topMargin to it.bottomMargin }

    /**
     * Reads the listener from SwipeRefreshLayout's private field and calls it, instead of
     * simulating a drag that would need layout and touch events. This depends on that field name
     * inside the library.
     */
    private fun SwipeRefreshLayout.pull() =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    @Test
    fun screensKeepTheirBarsClearOfTheSystemBars() {
        val store = launch(StoreViewActivity::class.java)
        store.insets(24, 48)
        // Top views take only the top inset and the list only the bottom one, so each pair leaves
        // the other side at zero.
        assertEquals(24 to 0, store.findViewById<LinearLayout>(R.id.ibBackContainer).margins())
        assertEquals(24 to 0, store.findViewById<View>(R.id.storeViewToolbar).margins())
        assertEquals(0 to 48, store.findViewById<View>(R.id.rvItemList).margins())
        val donation = launch(DonationActivity::class.java)
        donation.insets(10, 20)
        assertEquals(10 to 0, donation.findViewById<View>(R.id.titleEnd).margins())
        assertEquals(0 to 20, donation.findViewById<View>(R.id.btnPositive).margins())
    }

    @Test
    fun pullingAListDownLoadsItAgain() {
        val weCare = launch(WeCareActivity::class.java)
        weCare.adapter.items.addAll(listOf("a", "b"))
        // Paging state is moved off its start values so the refresh has something to reset: page
        // back to 0 and cursor back to null.
        weCare.page = 3
        weCare.nextCursor = "next"
        weCare.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).pull()
        assertEquals(0 to null, weCare.page to weCare.nextCursor)
        assertTrue(weCare.adapter.items.isEmpty())
    }
}
