package app.checkout

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.navigation.NavigationFragment
import app.session.Session
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.model.remote.UserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.BackendRule
import testing.runUntil

/** The other screens' branches of [SwitchingObserver] (the recommendation filter) and of [BooleanRunnable] (the main screen's account tab). */
@RunWith(RobolectricTestRunner::class)
class KindHostsTest {
    @get:Rule
    val server = BackendRule("u1")

    @Test
    fun storedPreferencesArriveAndAPickedCollectionTimeIsAppliedAsTheFilter() {
        Session.instance.userData = UserData(userId = "u1")
        try {
            val activity = Robolectric.buildActivity(RecommendationActivity::class.java).setup().get()
            runUntil { activity.preferences != null }
            activity.findViewById<ViewGroup>(R.id.llCollectionTimes).getChildAt(1).performClick()
            runUntil { activity.savedPreferences.value != null }
            assertSame(activity.savedPreferences.value, activity.preferences)
            assertEquals(true, activity.findViewById<ViewGroup>(R.id.llCollectionTimes).getChildAt(1).isSelected)
        } finally {
            Session.instance.userData = UserData()
        }
    }

    @Test
    fun theAccountTabFoldsAwayUnfoldsWhenShownAgainAndItsCloseLeaves() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabAccount).performClick()
        val account = main.supportFragmentManager.fragments.filterIsInstance<NavigationFragment>().single().requireView()
        account.findViewById<View>(R.id.btnCollapse).performClick()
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
