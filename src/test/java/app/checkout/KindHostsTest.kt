package app.checkout

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.location.LocationListFragment
import app.navigation.NavigationFragment
import app.session.Session
import app.toggle.ToggleFragment
import com.app.tgtg.R
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.model.remote.UserData
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.BackendRule
import testing.runUntil

/** The other screens' branches of [SwitchingObserver] (a setting's part, the location list, the recommendation filter) and of [BooleanRunnable] (the navigation). */
@RunWith(RobolectricTestRunner::class)
class KindHostsTest {
    @get:Rule
    val server = BackendRule("u1")

    class Part : ToggleFragment() {
        var on: Boolean? = null
        override fun onEnabled() { on = true }
        override fun onDisabled() { on = false }
    }

    private fun host() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun togglePartFollowsItsSetting() {
        val part = Part().also { host().supportFragmentManager.beginTransaction().add(it, "part").commitNow() }
        part.enabled.value = true
        assertEquals(true, part.on)
        part.enabled.value = false
        assertEquals(false, part.on)
    }

    @Test
    fun hidingTheLocationListSlidesTheBarUpAndRemovesTheList() {
        val fragment = LocationListFragment().apply { locationOffset = 120f }
        host().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.hideList.value = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val root = fragment.requireView()
        assertEquals(-120f, root.findViewById<View>(R.id.locationLayout).translationY)
        assertEquals(View.GONE, root.findViewById<View>(R.id.itemList).visibility)
        assertEquals(true, fragment.listHidden)
    }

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
    fun foldedNavigationUnfoldsWhenItsHostShowsItAgain() {
        val manager = host().supportFragmentManager
        val navigation = NavigationFragment().also { manager.beginTransaction().add(android.R.id.content, it).commitNow() }
        navigation.requireView().findViewById<View>(R.id.btnCollapse).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, navigation.requireView().visibility)
        manager.beginTransaction().hide(navigation).commitNow()
        manager.beginTransaction().show(navigation).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        navigation.updateNavigation()
        assertEquals(View.VISIBLE, navigation.requireView().visibility)
    }
}
