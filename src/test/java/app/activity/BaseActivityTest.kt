/*
 * Robolectric tests of behaviour shared by the app's screens, checked through a landing screen and
 * two others. They cover window insets turning into padding, cleanup on destroy, reactions to a
 * server message and to a lost authorization, and the resumption of an update flow.
 * Server-message, session and update state are driven directly on their shared singletons, and the
 * result is read as the next started activity on the landing screen's shadow. The teardown puts
 * the update availability back, so later tests see no update.
 */
package app.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.core.UpdateInfo
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import app.session.ServerMessage
import app.session.ServerMessageState
import app.session.Session
import com.app.tgtg.activities.ServerMessageActivity
import com.app.tgtg.activities.access.landing.LandingActivity
import com.google.android.play.core.appupdate.AppUpdateService
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own created and resumed
     * landing screen.
     */
    private val controller = Robolectric.buildActivity(LandingActivity::class.java).setup()
    private val activity = controller.get()

    @After
    fun tearDown() {
        // The update availability is global, so leaving it in progress would make the next test's
        // resume start an update flow.
        AppUpdateService.availability = UpdateInfo.UPDATE_NOT_AVAILABLE
    }

    /**
     * Dispatches system-window insets with only a top and a bottom value to the content root, as
     * the system would when the bars change.
     */
    private fun insets(screen: Activity, top: Int, bottom: Int) = ViewCompat.dispatchApplyWindowInsets(screen.findViewById(android.R.id.content),
        WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, top, 0, bottom)).build())

    @Test
    fun insetsReachTheViewsOfTheScreensThatAskForThem() {
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        val content = privacy.findViewById<View>(android.R.id.content)
        insets(privacy, 24, 48)
        // Padding follows the latest insets rather than adding them up: the second dispatch
        // replaces 24/48 with 30/40.
        assertEquals(24 to 48, content.paddingTop to content.paddingBottom)
        insets(privacy, 30, 40)
        assertEquals(30 to 40, content.paddingTop to content.paddingBottom)
        // The edit screen's top inset pads its toolbar and the bottom one its country list, change by change.
        val edit = Robolectric.buildActivity(EditDataActivity::class.java, Intent().putExtra("TYPE", EditDataActivity.TYPE_NAME)).setup().get()
        val toolbar = edit.findViewById<View>(R.id.toolbar)
        val list = edit.findViewById<View>(R.id.lvCountrySelector)
        // The edit screen adds insets to its views' own padding, so that padding is read first.
        // After two dispatches the result is that padding plus the last insets only: a toolbar
        // padding of 8 becomes 38, not 62.
        val before = toolbar.paddingTop to list.paddingBottom
        insets(edit, 24, 48)
        insets(edit, 30, 40)
        assertEquals(before.first + 30 to before.second + 40, toolbar.paddingTop to list.paddingBottom)
    }

    @Test
    fun destroyClearsSubscriptionsAndCancelsCoroutines() {
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java).setup()
        // Pause and stop come before destroy, as in the real lifecycle. Afterwards the disposable
        // container must be empty and the activity's coroutine job cancelled.
        privacy.pause().stop().destroy()
        assertEquals(0, privacy.get().disposableManager.container().size())
        assertTrue(privacy.get().coroutineContext[Job]!!.isCancelled)
    }

    @Test
    fun aServerMessageOpensTheMessageScreen() {
        // Updating the shared state with a message and no block is enough for the already resumed
        // landing screen to start the message screen for a result.
        ServerMessageState.instance.update(ServerMessage("https://news.example/1"), false)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(911, started.requestCode)
        assertEquals(ServerMessageActivity::class.java.name, started.intent.component!!.className)
        assertEquals("https://news.example/1", started.intent.getStringExtra("MESSAGE_URL"))
        // The read defaults to true, so the assertion passes only if the extra is present and set
        // to false.
        assertFalse(started.intent.getBooleanExtra("BLOCK_APP", true))
    }

    @Test
    fun aBlockedAppOpensTheMessageScreenOnceTheUpdateInfoArrives() {
        // With only a block, nothing starts at once. The screen opens the message screen with
        // BLOCK_APP set only after the main looper runs its pending work.
        ServerMessageState.instance.update(null, true)
        assertNull(shadowOf(activity).nextStartedActivity)
        ShadowLooper.idleMainLooper()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(911, started.requestCode)
        assertTrue(started.intent.getBooleanExtra("BLOCK_APP", false))
    }

    @Test
    fun unauthorizedClearsTheTaskAndOpensTheLandingScreen() {
        // A token is set first, so the session counts as logged in before the unauthorized
        // handling runs.
        Session.instance.accessToken = "token"
        Session.instance.handleUnauthorized()
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(LandingActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(listOf(true, false, true), listOf("unauthorized", "deleted", "fromLogout").map { intent.extras!!.get(it) })
        assertTrue(activity.isFinishing)
        assertFalse(Session.instance.isLoggedIn()!!)
    }

    @Test
    fun aRunningUpdateIsResumedOnResumeAndItsCancelFinishesTheScreen() {
        AppUpdateService.availability = UpdateInfo.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        // Each pass resumes the screen again, which must start the update flow with request code
        // 1268 again. Only a cancelled result finishes the screen, so the OK pass must leave it
        // running for the second pass.
        for (result in listOf(Activity.RESULT_OK, Activity.RESULT_CANCELED)) {
            controller.pause().resume()
            ShadowLooper.idleMainLooper()
            val flow = shadowOf(activity).nextStartedActivityForResult
            assertEquals(1268, flow.requestCode)
            shadowOf(activity).receiveResult(flow.intent, result, null)
            assertEquals(result == Activity.RESULT_CANCELED, activity.isFinishing)
        }
    }
}
