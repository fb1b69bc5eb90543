/*
 * Opens account, privacy, web and landing screens under Robolectric and clicks their buttons. The
 * tests check that back and cancel buttons finish each screen, that tracking categories, the
 * hidden-stores filter and account deletion show the expected text or state, and that seven title
 * taps on the landing screen open a server picker. In that picker the chosen server receives later
 * calls. tearDown clears the recorded analytics events and the selected server, both static, so
 * one test's values do not reach the next.
 */
package app.checkout

import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.analytics.Analytics
import app.network.ApiClient
import com.app.tgtg.R
import com.app.tgtg.activities.access.landing.LandingActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.wecare.WeCareActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.model.remote.Server
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.BackendRule
import testing.runUntil

/** The other screens' branches of MultiScreenClickListener, ViewClickDispatcher and ClickDispatcher, clicked on their screens. */
@RunWith(RobolectricTestRunner::class)
class ScreenClicksTest {
    /**
     * setup() takes the activity through create, start and resume before it is returned; the
     * optional intent becomes its launch intent.
     */
    private inline fun <reified T : FragmentActivity> open(intent: Intent? = null) = Robolectric.buildActivity(T::class.java, intent).setup().get()
    private fun FragmentActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @After
    fun tearDown() {
        Analytics.events.clear()
        ApiClient.selectedServer = null
    }

    @Test
    fun backButtonsLeaveTheirScreens() {
        // PrivacyActionActivity appears twice, once for its toolbar back button and once for its
        // cancel button, each in its own instance.
        listOf(open<PrivacyActionActivity>() to R.id.ivToolbarBack, open<WebViewActivity>() to R.id.ivToolbarBack, open<ProfileActivity>() to R.id.ivToolbarBack,
            open<AccountDetailsActivity>() to R.id.ivToolbarBack, open<TrackingConsentActivity>() to R.id.ivToolbarBack, open<PrivacyActionActivity>() to R.id.btnCancel,
            open<WeCareActivity>() to R.id.ivToolbarBack, open<EditDataActivity>() to R.id.ivToolbarBack
        ).forEach { (activity, button) ->
            activity.findViewById<View>(button).performClick()
            // The class name labels the assertion, so a failure shows which screen did not finish.
            assertTrue(activity.javaClass.simpleName, activity.isFinishing)
        }
    }

    @Test
    fun eachTrackingCategoryOpensItsDetails() {
        val activity = open<TrackingConsentActivity>()
        activity.findViewById<View>(R.id.tvBasicCategory).performClick()
        assertEquals(activity.getString(R.string.privacy_tracking_consent_technically_necessary_header), activity.text(R.id.tvCategoryHeader))
        // Going back closes the first category's details so the second category's row can be
        // tapped.
        activity.onBackPressed()
        activity.findViewById<View>(R.id.tvMarketingCategory).performClick()
        assertEquals(activity.getString(R.string.privacy_tracking_consent_marketing_header), activity.text(R.id.tvCategoryHeader))
        assertTrue(activity.text(R.id.tvCategoryDescriptions).contains(activity.getString(R.string.privacy_tracking_consent_marketing_description_2_bullet_2)))
    }

    @Test
    fun theHiddenStoresFilterToggles() {
        val activity = open<HiddenStoresActivity>()
        val filter = activity.findViewById<TextView>(R.id.btnFilter)
        filter.performClick()
        // The first tap sets the filter value to 1 and the button text to the on label; the second
        // sets the value back to 0.
        assertEquals(1 to activity.getString(R.string.screens_filter_on), activity.viewModel.filterLiveData().value to filter.text.toString())
        filter.performClick()
        assertEquals(0, activity.viewModel.filterLiveData().value)
    }

    @Test
    fun deletingTheAccountAsksFirst() {
        val activity = open<PrivacyActionActivity>(Intent().putExtra("ACTION", PrivacyActionActivity.ACTION_DELETE_ACCOUNT))
        activity.findViewById<View>(R.id.btnAction).performClick()
        // The confirmation is a popup window, read from the application shadow's latest popup.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        assertEquals(activity.getString(R.string.privacy_delete_account_popup_title), popup.contentView.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @get:Rule
    val server = BackendRule()

    @Test
    fun sevenTapsOnTheLandingTitleOpenTheServerPicker() {
        // A second fake backend stands for the other server; it is stopped at the end of the test.
        val other = backend.Backend().start()
        // The server list offers two entries, the rule's backend first and the second backend
        // after it.
        server.backend.route("/env/v1/list.json") { _, _ ->
            com.google.gson.Gson().toJsonTree(mapOf("entries" to listOf(mapOf("name" to "Local", "domain" to server.backend.url), mapOf("name" to "Other", "domain" to other.url))))
        }
        // The selected server's domain is the rule's URL upper-cased, and the picker is expected
        // to check entry 0 for it.
        ApiClient.selectedServer = Server("Chosen", server.backend.url.uppercase())
        val landing = open<LandingActivity>()
        // The picker opens only after the seventh tap on the landing title.
        repeat(7) { landing.findViewById<View>(R.id.tvTitle).performClick() }
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val servers = popup.contentView.findViewById<RadioGroup>(R.id.rgServerSelector)
        // The radio buttons are added after the list request returns, so the test waits until both
        // exist.
        runUntil { servers.childCount == 2 }
        assertEquals(0, servers.checkedRadioButtonId)
        // check takes a view id, and the test relies on id 1 being the Other entry.
        servers.check(1)
        popup.contentView.findViewById<View>(R.id.btnConfirm).performClick()
        assertEquals("Other", ApiClient.selectedServer!!.name)
        assertFalse(popup.isShowing)
        // Opening the splash screen after the switch must send its settings call to the other
        // backend, which the wait below confirms.
        open<com.app.tgtg.activities.SplashActivity>()
        runUntil { "/api/app/v1/app_settings" in other.calls }
        other.stop()
    }
}
