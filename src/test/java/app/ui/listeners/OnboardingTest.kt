/*
 * Tests the onboarding pager for experiment variants A, B and C. The open helper stores the
 * variant and removes the finished flag so each test starts unfinished. It then builds the
 * activity, idles, and takes its only fragment. tapPage clicks the item view of the current page,
 * which moves forward except on the last page. Back moves one page back; on the first page,
 * variant C stays open while variant A finishes. Got it marks onboarding finished, but skip in
 * variant B does not.
 */
package app.ui.listeners

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.ExperimentConfig
import com.app.tgtg.activities.access.SignUpOptionsActivity
import com.app.tgtg.activities.access.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsStore

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private lateinit var activity: OnboardingActivity
    private lateinit var fragment: OnboardingFragment
    private val pager get() = fragment.binding.onboardingViewPager

    private fun open(variant: String) {
        // commit() writes before the activity is built, so the screen reads this variant.
        SettingsStore.sharedPreferences.edit().putString(ExperimentConfig.KEY, variant).remove(OnboardingViewModel.FINISHED).commit()
        activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if more than one fragment is attached.
        fragment = activity.supportFragmentManager.fragments.single() as OnboardingFragment
    }

    private fun shown(view: View) = view.visibility == View.VISIBLE

    private fun tapPage() {
        // Idling first lets the pager lay out the page after a currentItem change, so its view
        // holder exists.
        shadowOf(Looper.getMainLooper()).idle()
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.performClick()
    }

    @Test
    fun pagesGoOnAndBackAndGotItFinishesTheOnboarding() {
        open("C")
        tapPage()
        assertEquals(1, pager.currentItem)
        assertTrue(shown(fragment.binding.btnBack))
        assertFalse(shown(fragment.binding.ivBackArrow))

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, pager.currentItem)
        assertFalse(shown(fragment.binding.btnBack))
        // Variant C keeps the user on the first page.
        activity.onBackPressedDispatcher.onBackPressed()
        // In variant C the activity stays open.
        assertFalse(activity.isFinishing)

        // Jumping straight to index 3 and tapping leaves it at 3, because it is the last page.
        pager.currentItem = 3
        tapPage()
        assertEquals(3, pager.currentItem)
        assertTrue(shown(fragment.binding.btnGotIt))
        assertFalse(shown(fragment.binding.btnSkip))
        fragment.binding.btnGotIt.performClick()
        // The finished flag is stored only through Got it; skip leaves it unset.
        assertTrue(SettingsStore.sharedPreferences.getBoolean(OnboardingViewModel.FINISHED, false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun skipInVariantBOpensSignUpOptions() {
        open("B")
        fragment.binding.btnSkip.performClick()
        assertEquals(SignUpOptionsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(SettingsStore.sharedPreferences.getBoolean(OnboardingViewModel.FINISHED, false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOnTheFirstPageLeavesOutsideVariantC() {
        open("A")
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
