/*
 * Tests routing from the landing screen's start and have-account buttons. The onboarding helper
 * writes the onboardingEnabled flag and the experiment group after the activity is built, so the
 * buttons must read preferences at click time. With onboarding on, start routes by group. With it
 * off, a cookies dialog comes first, and the user continues only after answering it. Each button
 * click is tracked with a Type property.
 */
package app.injection

import android.view.View
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.activities.access.SignUpOptionsActivity
import com.app.tgtg.activities.access.landing.LandingActivity
import com.app.tgtg.activities.access.onboarding.OnboardingActivity
import consent.CookiesDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import settings.SettingsStore

@RunWith(RobolectricTestRunner::class)
class LandingFragmentTest {
    private lateinit var activity: LandingActivity

    @Before
    fun setUp() {
        Analytics.events.clear()
        activity = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
    }

    /**
     * commit() writes synchronously, so the next click already sees the new values.
     */
    private fun onboarding(enabled: Boolean, group: String = "A") = SettingsStore.sharedPreferences.edit()
        .putBoolean("onboardingEnabled", enabled).putString("signUpExperimentGroup", group).commit()

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        // Idling runs any work the click posted, such as showing a dialog or starting an activity.
        ShadowLooper.idleMainLooper()
    }

    private fun cookiesDialog() = activity.supportFragmentManager
        .findFragmentByTag("Cookies Fragment") as CookiesDialogFragment

    private fun CookiesDialogFragment.tap(id: Int) {
        requireView().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Each call consumes the oldest started activity, so a result reflects only starts since the
     * previous call; null when nothing started.
     */
    private fun started() = shadowOf(activity).nextStartedActivity?.component?.className

    private fun tracked() = Analytics.events.map { it.event to it.properties["Type"] }

    @Test
    fun startFollowsTheSignUpExperimentWhenOnboardingIsOn() {
        onboarding(true, "B")
        click(R.id.btnStart)
        assertEquals(OnboardingActivity::class.java.name, started())
        onboarding(true, "C")
        click(R.id.btnStart)
        assertEquals(SignUpOptionsActivity::class.java.name, started())
        onboarding(true, "D")
        click(R.id.btnStart)
        // Group D starts no screen.
        assertNull(started())
        // With onboarding on, only the three button events are tracked, all with Type Sign_Up.
        assertEquals(List(3) { AnalyticsEvent.ACTION_TRACKING_LANDING_BUTTONS to "Sign_Up" }, tracked())
    }

    @Test
    fun startAsksForCookiesFirstWhenOnboardingIsOff() {
        onboarding(false, "B")
        click(R.id.btnStart)
        val dialog = cookiesDialog()
        assertEquals(true, dialog.requireArguments().getBoolean("IS_FROM_APP_START"))
        // Nothing starts until the dialog is answered.
        assertNull(started())
        dialog.tap(R.id.dialogPositive)
        assertEquals(OnboardingActivity::class.java.name, started())
        // With onboarding off, a landing-presented event with no Type comes before the button
        // event.
        assertEquals(listOf(AnalyticsEvent.CORE_LANDING_PRESENTED to null, AnalyticsEvent.ACTION_TRACKING_LANDING_BUTTONS to "Sign_Up"), tracked())
    }

    @Test
    fun haveAccountOpensSignUpOptions() {
        onboarding(true, "B")
        click(R.id.btnHaveAccount)
        assertEquals(SignUpOptionsActivity::class.java.name, started())
        // The group falls back to "A".
        onboarding(false)
        click(R.id.btnHaveAccount)
        // Declining cookies still leads on to sign-up options.
        cookiesDialog().tap(R.id.dialogNegative)
        assertEquals(SignUpOptionsActivity::class.java.name, started())
        assertEquals(AnalyticsEvent.ACTION_TRACKING_LANDING_BUTTONS to "Sign_In", tracked().last())
    }
}
