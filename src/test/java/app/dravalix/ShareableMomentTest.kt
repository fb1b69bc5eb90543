/*
 * Robolectric tests for the shareable-moment screen, run against a stubbed backend. The open
 * helper routes the user_settings endpoint to a mealsSaved payload and then builds the activity,
 * which reads that payload. The first test writes a real PNG so the screen can copy it into a
 * tgtg_share folder. It then checks the intro line, the number and country line on the next page,
 * the per-user preferences, the share intents and the analytics. setUp and tearDown set and then
 * reset the singleton Session, because every test shares it.
 */
package app.dravalix

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.session.Session
import com.app.tgtg.R
import com.app.tgtg.activities.shareablemoment.ShareableMomentActivity
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.services.sharing.SharingButtonTag
import com.google.gson.Gson
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsStore
import testing.BackendRule
import testing.runUntil

@RunWith(RobolectricTestRunner::class)
class ShareableMomentTest {
    @get:Rule
    val server = BackendRule()
    private val backend get() = server.backend
    private lateinit var activity: ShareableMomentActivity

    @Before
    fun setUp() {
        Analytics.events.clear()
        // The "u1_" prefix of the preference keys asserted below comes from this userId.
        Session.instance.userData = UserData(userId = "u1")
        // The "DK" country code sent in the first test is matched against this list to produce
        // "Denmark".
        Session.instance.appSettings = AppSettings(countries = listOf(Country("DK", "Denmark")))
    }

    @After
    fun tearDown() {
        Session.instance.userData = UserData()
        Session.instance.appSettings = AppSettings()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun tap(tag: SharingButtonTag) {
        // single() throws unless exactly one child of llButtons carries the tag, so each
        // SharingButtonTag must occur exactly once in the row.
        val buttons = activity.findViewById<ViewGroup>(R.id.llButtons)
        (0 until buttons.childCount).map(buttons::getChildAt).single { it.tag == tag }.performClick()
    }

    private fun share(tag: SharingButtonTag): Intent {
        tap(tag)
        // The tap must start an activity for result with request code 123, and the real share
        // intent is read from its EXTRA_INTENT; a missing extra fails the test at !!.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(123, started.requestCode)
        return started.intent.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    /** The moment screen for 12 meals saved in month 3, its picture at [imageUrl]. */
    private fun open(imageUrl: String, vararg more: Pair<String, Any>) {
        // Map addition lets later pairs win, so more can add keys such as countryIsoCode or
        // replace any default here.
        val saved = mapOf("sharingUrl" to "https://share.example/m/1", "imageUrl" to imageUrl, "mealsSavedLastMonth" to 12, "month" to 3) + more
        // The route must exist before the activity is built, because setup() triggers the request.
        backend.route("/api/app/v1/user_settings") { _, _ -> Gson().toJsonTree(mapOf("mealsSaved" to saved)) }
        activity = Robolectric.buildActivity(ShareableMomentActivity::class.java).setup().get()
    }

    @Test
    fun showsTheMealsSavedAndSharesThePicture() {
        // An 8 by 8 RGB image is enough to give the screen a readable file.
        val image = File.createTempFile("moment", ".png").apply { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", this) }
        open(image.absolutePath, "countryIsoCode" to "DK")
        val shareDir = File(activity.filesDir, "tgtg_share")
        // list() returns null until the folder exists, so the safe call keeps polling until
        // exactly one copied picture is present.
        runUntil { shareDir.list()?.size == 1 }
        assertEquals(activity.getString(R.string.shareable_moment_title_first_phrase), text(R.id.tvTop))
        // The month value 3 from the payload is stored under the user-prefixed key.
        assertEquals(3, SettingsStore.sharedPreferences.getInt("u1_month", 0))

        activity.findViewById<View>(R.id.btnContinue).performClick()
        assertEquals("12", text(R.id.tvNumber))
        assertEquals("together with people in Denmark", text(R.id.tvBot))
        assertTrue(SettingsStore.sharedPreferences.getBoolean("u1_hasBeenShown", false))

        assertEquals("https://share.example/m/1", share(SharingButtonTag.TWITTER).getStringExtra(Intent.EXTRA_TEXT))
        val picture = share(SharingButtonTag.SNAPCHAT).getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared content URI is the share path plus the name of the single copied file.
        assertEquals("content://com.app.tgtg/share/" + shareDir.list()!!.single(), picture.toString())
        // The Media values follow the order of the two taps.
        assertEquals(listOf("Twitter", "Snapchat"), Analytics.events.filter { it.event == AnalyticsEvent.CORE_SHARING_INITIATED }
            .map { it.properties["Media"] })
    }

    @Test
    fun aPictureThatDidNotLoadIsNotShared() {
        // This path points at no file, so the picture never loads.
        open(File("missing-moment.png").absolutePath)
        val next = activity.findViewById<View>(R.id.btnContinue)
        // The continue button still appears after the load fails.
        runUntil { next.visibility == View.VISIBLE }
        next.performClick()
        tap(SharingButtonTag.SNAPCHAT)
        // The Snapchat tap starts nothing when there is no picture.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
