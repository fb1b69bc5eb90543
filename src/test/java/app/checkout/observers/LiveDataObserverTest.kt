/*
 * Opens the terms screen and taps accept, then checks that the main screen is started and that the
 * terms screen finishes.
 */
package app.checkout.observers

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.access.TermsAccessActivity
import com.app.tgtg.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveDataObserverTest {
    @Test
    fun acceptingTheTermsOpensTheMainScreenAndClosesTheOthers() {
        val activity = Robolectric.buildActivity(TermsAccessActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnAccept).performClick()
        // nextStartedActivity takes the recorded start intent off the shadow's queue, and its
        // component names the target class.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
