/*
 * Tests the trivia card screen opened with TRIVIA_INDEX 1, which shows the climate fact. The
 * Snapchat path shows the spinner and sends the card drawable to the Snapchat package, then hides
 * the spinner again. The Instagram path goes through a bottom sheet whose story icon closes the
 * sheet and starts an add-to-story intent. That path also marks the view model's triviaShared
 * flag. Both tests check that exactly one share event was logged.
 */
package app.trivia

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.activities.trivia.ShareableTriviaActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.runUntil

@RunWith(RobolectricTestRunner::class)
class TriviaShareTest {
    @Test
    fun showsTheFactAndSharesItsPictureToSnapchat() {
        // The events list is global, so it is cleared before the assertions count events.
        Analytics.events.clear()
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareableTriviaActivity::class.java).putExtra("TRIVIA_INDEX", 1)
        val activity = Robolectric.buildActivity(ShareableTriviaActivity::class.java, intent).setup().get()
        assertEquals(activity.getString(R.string.trivia_climate), activity.findViewById<TextView>(R.id.tvTrivia).text.toString())

        activity.findViewById<View>(R.id.btnSnapchat).performClick()
        // The spinner is already visible right after the click.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.pbSharing).visibility)
        var share: Intent? = null
        // The share starts asynchronously, and nextStartedActivity removes what it returns, so the
        // intent is kept inside the condition.
        runUntil { shadowOf(activity).nextStartedActivity?.also { share = it } != null }
        assertEquals("com.snapchat.android", share!!.`package`)
        assertEquals("android.resource://com.app.tgtg/drawable/screens_trivia_card", share!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pbSharing).visibility)
        assertEquals(listOf("Trivia" to "Snapchat"), Analytics.events.filter { it.event == AnalyticsEvent.CORE_SHARING_INITIATED }
            .map { it.properties["Type"] to it.properties["Media"] })
    }

    @Test
    fun instagramStoryFromTheSheetSharesThePicture() {
        Analytics.events.clear()
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareableTriviaActivity::class.java).putExtra("TRIVIA_INDEX", 1)
        val activity = Robolectric.buildActivity(ShareableTriviaActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.btnInstagram).performClick()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.storyIcon).performClick()
        // Choosing the story option closes the sheet before the share starts.
        assertEquals(false, sheet.isShowing)
        var share: Intent? = null
        runUntil { shadowOf(activity).nextStartedActivity?.also { share = it } != null }
        assertEquals("com.instagram.share.ADD_TO_STORY", share!!.action)
        assertEquals(true, activity.viewModel.triviaShared.value)
        assertEquals(listOf("Instagram"), Analytics.events.filter { it.event == AnalyticsEvent.CORE_SHARING_INITIATED }.map { it.properties["Media"] })
    }
}
