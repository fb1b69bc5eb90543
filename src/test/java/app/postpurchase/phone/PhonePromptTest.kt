package app.postpurchase.phone

import android.content.Intent
import android.os.Looper
import android.view.View
import app.session.Session
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity
import com.app.tgtg.activities.postpurchase.phone.PhonePromptActivity
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.google.gson.JsonObject
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.BackendRule
import testing.runUntil

@RunWith(RobolectricTestRunner::class)
class PhonePromptTest {
    @get:Rule
    val server = BackendRule()
    private val backend get() = server.backend

    @Before
    fun setUp() {
        Session.instance.accessToken = backend.addUser(JsonObject().apply { addProperty("userId", "p1") })["accessToken"].asString
        Session.instance.userData = UserData(userId = "p1", name = "Bo")
        Session.instance.userSettings = UserSettings(phoneCountryCodeSuggestion = "45")
    }

    @After
    fun tearDown() {
        Session.instance.accessToken = null
        Session.instance.userSettings = UserSettings()
    }

    private fun launch() = Robolectric.buildActivity(PhonePromptActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PhonePromptActivity::class.java)
            .putStringArrayListExtra("DESTINATIONS", arrayListOf("EMAIL_EXPLANATION"))).setup().get()

    private fun nextScreen(activity: PhonePromptActivity): String {
        var next: Intent? = null
        runUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next!!.component!!.className
    }

    @Test
    fun aValidNumberIsSavedOnTheUserAndTheFlowGoesOn() {
        val activity = launch()
        val view = activity.phonePromptView
        assertEquals("45", view.etPhonePrefix.text.toString())
        view.etPhoneNumber.setText("12")
        view.btnPositive.performClick()
        assertEquals(View.VISIBLE, view.tvError.visibility)
        view.etPhoneNumber.setText("12345678")
        view.btnPositive.performClick()
        assertEquals(EmailExplanationActivity::class.java.name, nextScreen(activity))
        assertEquals("12345678", backend.users["p1"]!!["phoneNumber"].asString)
        assertEquals("+45", Session.instance.currentUser().phoneCountryCode)
    }

    @Test
    fun aFailedSaveRestoresTheOldNumber() {
        backend.route("/api/user/v1/update") { _, _ -> throw IllegalStateException("down") }
        val activity = launch()
        activity.phonePromptView.etPhoneNumber.setText("12345678")
        activity.phonePromptView.btnPositive.performClick()
        assertEquals(EmailExplanationActivity::class.java.name, nextScreen(activity))
        assertNull(Session.instance.currentUser().phoneNumber)
    }

    @Test
    fun skipGoesOnWithoutSaving() {
        val activity = launch()
        activity.phonePromptView.btnNegative.performClick()
        assertEquals(EmailExplanationActivity::class.java.name, nextScreen(activity))
        assertEquals(listOf<String>(), backend.calls)
    }

    @Test
    fun titleFadesInThenTheInputAndButtonsFollow() {
        val view = launch().phonePromptView
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertEquals(1f, view.title.alpha)
        assertEquals(1f, view.btnPositive.alpha)
        assertEquals(1f, view.llInput.scaleX)
    }
}
