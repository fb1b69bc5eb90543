/*
 * Tests the share buttons on the purchase-success screen with no backend. Each app button must
 * start an intent aimed at that app's package. The intent carries either the share text or an
 * android.resource URI of a drawable. Every share logs CORE_SHARING_INITIATED with Type
 * Post_Purchase and the app as Media. progress reads the pbSharing spinner's visibility afresh on
 * each access.
 */
package app.postpurchase.share

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.obnedor.dialogs.InstagramShareDialog
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.runUntil

@RunWith(RobolectricTestRunner::class)
class PurchaseSuccessShareTest {
    private lateinit var activity: PurchaseSuccessActivity
    private val progress get() = activity.findViewById<View>(R.id.pbSharing).visibility

    @Before
    fun setUp() {
        Analytics.events.clear()
        activity = Robolectric.buildActivity(PurchaseSuccessActivity::class.java).setup().get()
    }

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    private fun nextShare(): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes what it returns, so the intent is kept inside the condition.
        runUntil { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /**
     * A missing stream extra turns into the text "null", so the comparison fails rather than
     * crashing.
     */
    private fun stream(intent: Intent) = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString()

    private fun shares() = Analytics.events.filter { it.event == AnalyticsEvent.CORE_SHARING_INITIATED }
        .map { "${it.properties["Type"]}/${it.properties["Media"]}" }

    @Test
    fun sharesThePurchaseToEachApp() {
        click(R.id.btnTwitter)
        nextShare().run {
            assertEquals("com.twitter.android", `package`)
            assertEquals(activity.getString(R.string.purchase_success_share_text), getStringExtra(Intent.EXTRA_TEXT))
        }
        click(R.id.btnSnapchat)
        nextShare().run {
            assertEquals("com.snapchat.android", `package`)
            assertEquals("android.resource://com.app.tgtg/drawable/insta_story_clean", stream(this))
        }
        click(R.id.btnInstagram)
        (ShadowDialog.getLatestDialog() as InstagramShareDialog).findViewById<View>(R.id.feedIcon)!!.performClick()
        nextShare().run {
            assertEquals("com.instagram.android", `package`)
            assertEquals("android.resource://com.app.tgtg/drawable/insta_feed_clean", stream(this))
        }
        click(R.id.btnOther)
        // The Other button starts a plain ACTION_SEND with no target package.
        assertEquals(Intent.ACTION_SEND, nextShare().action)
        // After all four shares the spinner is hidden.
        assertEquals(View.GONE, progress)
        assertEquals(listOf("Twitter", "Snapchat", "Instagram", "Other").map { "Post_Purchase/$it" }, shares())
    }

    @Test
    fun aFailedFacebookShareEndsTheLoading() {
        click(R.id.btnFacebook)
        // The spinner shows right after the click, before any queued work runs.
        assertEquals(View.VISIBLE, progress)
        // The test expects the Facebook attempt to fail in this environment, and that failure to
        // hide the spinner once the looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, progress)
        // The attempt is logged even though it fails.
        assertEquals(listOf("Post_Purchase/Facebook"), shares())
    }
}
