/*
 * Opens the order screen under Robolectric and advances the main looper by 300 milliseconds. It
 * then checks that the dim overlay is gone and the tap-to-collect view is visible at full opacity.
 */
package app.checkout

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The screens that post UiRunnable's modes and the clicks beside them. */
@RunWith(RobolectricTestRunner::class)
class ScreenKindsTest {
    @Test
    fun theOrderScreenLiftsItsDimAndFadesInTapToCollect() {
        val order = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        // idleFor advances the paused clock by 300 ms, running the delayed posts and animation
        // frames due by then; alpha 1 shows the fade has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val tap = order.findViewById<LinearLayout>(R.id.tapToCollectView)
        assertEquals(View.VISIBLE to 1f, tap.visibility to tap.alpha)
        assertEquals(View.GONE, order.findViewById<View>(R.id.dimView).visibility)
    }
}
