/*
 * Robolectric tests of observers and delayed actions on the purchase-success and item screens, run
 * against a fake backend rule logged in as user u1. The main looper is advanced by hand,
 * optionally by a given number of milliseconds, so posted and delayed work runs on the test
 * thread. The session's user data is saved when the test instance is built and put back after each
 * test.
 */
package app.callbacks

import android.content.Intent
import android.os.Looper
import android.view.View
import app.session.Session
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.BackendRule
import testing.runUntil

/** The shared observers and runnables each on the screen that hosts them. */
@RunWith(RobolectricTestRunner::class)
class ScreenHandlersJobsTest {
    @get:Rule
    val server = BackendRule("u1")
    /**
     * Read when the test instance is built, before the test body can change it.
     */
    private val user = Session.instance.userData

    @After
    fun tearDown() {
        Session.instance.userData = user
    }

    /**
     * With the zero default, only work that is already due runs; larger values also run posts
     * delayed by up to that time.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun theInstagramSheetShowsTheLoadingUntilItIsCancelled() {
        val activity = Robolectric.buildActivity(PurchaseSuccessActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnInstagram).performClick()
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.pbSharing).visibility)
        // Cancelling the latest dialog stands in for the user dismissing the share sheet; the
        // progress then goes back to GONE.
        ShadowDialog.getLatestDialog().cancel()
        idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pbSharing).visibility)
    }

    @Test
    fun aSavedPaymentLeavesOnlyTheDoneButton() {
        val activity = Robolectric.buildActivity(PurchaseSuccessActivity::class.java, Intent().putExtra("paymentSaved", true)).setup().get()
        // Two seconds of looper time let the screen's delayed button changes run before they are
        // checked.
        idle(2000)
        val negative = activity.findViewById<View>(R.id.btnNegative)
        assertEquals(View.INVISIBLE to false, negative.visibility to negative.isClickable)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnPositive).visibility)
    }

    @Test
    fun anItemThatCannotLoadSaysSoAndCloses() {
        val activity = Robolectric.buildActivity(ItemViewActivity::class.java, Intent().putExtra("itemId", "gone")).setup().get()
        // Polls until the screen finishes, because the failed item load arrives asynchronously.
        runUntil { activity.isFinishing }
        assertEquals(activity.getString(R.string.item_view_error_on_load_store), ShadowToast.getTextOfLatestToast())
    }
}
