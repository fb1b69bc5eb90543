/*
 * Tests the phone-number prompt that comes after a purchase. Each flow ends at the email
 * explanation screen, named in the DESTINATIONS extra. launch loads the signed-in user into
 * Session first and clears the backend's recorded calls, so assertions see only calls made by the
 * screen. The tests cover the dial-code suggestion, saving the number, a failed save, skipping,
 * and the intro animation. tearDown clears Session, because it is shared between tests.
 */
package app.postpurchase.phone

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.network.ApiClient
import app.session.Session
import com.app.tgtg.R
import com.app.tgtg.activities.SplashActivity
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity
import com.app.tgtg.activities.postpurchase.phone.PhonePromptActivity
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
    val server = BackendRule("u1")
    private val backend get() = server.backend

    @After
    fun tearDown() = Session.instance.clear()

    /**
     * The destinations list is passed along, and every path here ends at EMAIL_EXPLANATION.
     */
    private fun intent(screen: Class<*>) = Intent(RuntimeEnvironment.getApplication(), screen)
        .putStringArrayListExtra("DESTINATIONS", arrayListOf("EMAIL_EXPLANATION"))

    /** The prompt of a signed-in user whose settings were fetched. */
    private fun launch(): PhonePromptActivity {
        // fetchUser suspends, so runBlocking waits for the user before the screen is built.
        runBlocking { Session.instance.fetchUser(ApiClient.shared.api) }
        backend.calls.clear()
        return Robolectric.buildActivity(PhonePromptActivity::class.java, intent(PhonePromptActivity::class.java)).setup().get()
    }

    private fun nextScreen(activity: android.app.Activity): Intent {
        var next: Intent? = null
        runUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    @Test
    fun aSignedInStartSuggestsTheUsersDialCodeAndSavesTheNumber() {
        // The splash screen runs until it starts its next screen, so its startup work is finished
        // before the phone screens are built.
        nextScreen(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        val edit = Robolectric.buildActivity(EditDataActivity::class.java, Intent(RuntimeEnvironment.getApplication(), EditDataActivity::class.java)
            .putExtra("TYPE", EditDataActivity.TYPE_PHONE)).setup().get()
        // The edit screen shows the dial code with a plus sign.
        assertEquals("+44", edit.findViewById<EditText>(R.id.etTextFieldDialCode).text.toString())

        val explanation = Robolectric.buildActivity(PhoneExplanationActivity::class.java, intent(PhoneExplanationActivity::class.java)).setup().get()
        explanation.findViewById<View>(R.id.btnPositive).performClick()
        // The prompt is built from the intent the explanation screen started, with all its extras.
        val prompt = Robolectric.buildActivity(PhonePromptActivity::class.java, nextScreen(explanation)).setup().get()
        val view = prompt.phonePromptView
        // The prompt's prefix field holds only the digits; the saved code carries the plus sign,
        // as the last assertion shows.
        assertEquals("44", view.etPhonePrefix.text.toString())
        backend.calls.clear()
        view.btnPositive.performClick()
        assertEquals(prompt.getString(R.string.phone_prompt_error_unvalid_number), view.tvError.text.toString())
        // An empty number shows the error and makes no backend call.
        assertEquals(listOf<String>(), backend.calls)
        view.etPhoneNumber.setText("12345678")
        view.btnPositive.performClick()
        assertEquals(EmailExplanationActivity::class.java.name, nextScreen(prompt).component!!.className)
        assertEquals("12345678", backend.users["u1"]!!["phoneNumber"].asString)
        assertEquals("+44", backend.users["u1"]!!["phoneCountryCode"].asString)
    }

    @Test
    fun aFailedSaveRestoresTheOldNumber() {
        // Every update request throws, so the save fails.
        backend.route("/api/user/v1/update") { _, _ -> throw IllegalStateException("down") }
        val activity = launch()
        activity.phonePromptView.etPhoneNumber.setText("12345678")
        activity.phonePromptView.btnPositive.performClick()
        // The flow still moves on after a failed save.
        assertEquals(EmailExplanationActivity::class.java.name, nextScreen(activity).component!!.className)
        // The local number falls back to the user's earlier value, which is empty for this test
        // user.
        assertEquals("", Session.instance.currentUser().phoneNumber)
    }

    @Test
    fun skipGoesOnWithoutSaving() {
        val activity = launch()
        activity.phonePromptView.btnNegative.performClick()
        assertEquals(EmailExplanationActivity::class.java.name, nextScreen(activity).component!!.className)
        assertEquals(listOf<String>(), backend.calls)
    }

    @Test
    fun titleFadesInThenTheInputAndButtonsFollow() {
        val view = launch().phonePromptView
        // After 1.6 seconds of clock time, the title, buttons and input must have finished fading
        // and scaling in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertEquals(1f, view.title.alpha)
        assertEquals(1f, view.btnPositive.alpha)
        assertEquals(1f, view.llInput.scaleX)
    }
}
