/*
 * Drives the main screen under Robolectric. It opens the account tab, collapses its view, switches
 * to another tab and back, then closes it, checking the view's visibility after each step and that
 * the activity finishes.
 */
package app.checkout

import android.os.Looper
import android.view.View
import app.navigation.NavigationFragment
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.BackendRule

/** The main screen's account tab, which hosts [BooleanRunnable]'s branches. */
@RunWith(RobolectricTestRunner::class)
class KindHostsTest {
    @get:Rule
    val server = BackendRule("u1")

    @Test
    fun theAccountTabFoldsAwayUnfoldsWhenShownAgainAndItsCloseLeaves() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabAccount).performClick()
        // single() fails the test unless exactly one NavigationFragment is present, and
        // requireView() needs that fragment's view to exist already.
        val account = main.supportFragmentManager.fragments.filterIsInstance<NavigationFragment>().single().requireView()
        account.findViewById<View>(R.id.btnCollapse).performClick()
        // Idling the main looper runs the work the collapse posted, so the visibility is read only
        // after it has settled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, account.visibility)
        main.findViewById<View>(R.id.tabDiscover).performClick()
        main.findViewById<View>(R.id.tabAccount).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, account.visibility)
        account.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(main.isFinishing)
    }
}
