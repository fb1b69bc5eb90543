/*
 * Exercises the edit-data screen for three field types (name, email and phone). setUp registers
 * user e1 on the backend and loads it into the session. Each test launches the screen with a TYPE
 * extra and edits its fields. It then either saves through the action button or checks a
 * validation path. The saved helper taps the action button and waits for the screen to finish with
 * result code 1004. Stored values are then read back from the backend's users map.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.network.ApiClient
import app.session.Session
import com.app.tgtg.R
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
class EditDataActivityTest {
    @get:Rule
    val server = BackendRule()
    private val backend get() = server.backend

    @Before
    fun setUp() {
        val user = JsonObject().apply { addProperty("userId", "e1"); addProperty("name", "Eve"); addProperty("email", "eve@example.com") }
        // This rule signs nobody in, so the token returned for the added user becomes the
        // session's. The fetch below and every later request then act as e1.
        Session.instance.accessToken = backend.addUser(user)["accessToken"].asString
        runBlocking { Session.instance.fetchUser(ApiClient.shared.api) }
    }

    @After
    fun tearDown() = Session.instance.clear()

    private fun launch(type: String) = Robolectric.buildActivity(EditDataActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), EditDataActivity::class.java).putExtra("TYPE", type)).setup().get()

    private fun EditDataActivity.field(id: Int) = findViewById<EditText>(id)

    /**
     * Taps the action button, polls until the screen finishes, then asserts the result code. It
     * returns the activity so a test can keep checking it.
     */
    private fun EditDataActivity.saved(): EditDataActivity {
        findViewById<View>(R.id.ibAction).performClick()
        runUntil { isFinishing }
        assertEquals(1004, shadowOf(this).resultCode)
        return this
    }

    @Test
    fun aChangedNameIsSavedAndTheScreenEndsWith1004() {
        val activity = launch(EditDataActivity.TYPE_NAME)
        assertEquals("Eve", activity.field(R.id.etTextField).text.toString())
        // The action button stays hidden while the field equals the stored value and shows once it
        // differs, as the next two steps check.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ibAction).visibility)
        activity.field(R.id.etTextField).setText("Eva")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ibAction).visibility)
        activity.saved()
        assertEquals("Eva", backend.users["e1"]!!["name"].asString)
    }

    @Test
    fun anInvalidEmailIsRefusedAndTheVerificationEmailIsResent() {
        val activity = launch(EditDataActivity.TYPE_EMAIL)
        // The text has nothing after the @, so tapping the action shows the valid-email error
        // instead of finishing.
        activity.field(R.id.etTextField).setText("eve@")
        activity.findViewById<View>(R.id.ibAction).performClick()
        assertEquals(activity.getString(R.string.profil_edit_email_error_valid_email), activity.findViewById<TextView>(R.id.tvError).text.toString())
        activity.findViewById<View>(R.id.verifyEmailBtn).performClick()
        // The backend counts the resent verification emails per user. The count must reach 1 while
        // the session's email keeps the stored address.
        runUntil { backend.userData("e1")["welcomeEmailsSent"]?.asInt == 1 }
        assertEquals("eve@example.com", Session.instance.currentUser().email)
    }

    @Test
    fun thePhoneNumberNeedsBothFieldsAndIsStoredWithoutThePlus() {
        val activity = launch(EditDataActivity.TYPE_PHONE)
        // The dial code starts as +45. Emptying it while a number is present hides the action
        // button, so both fields are needed.
        assertEquals("+45", activity.field(R.id.etTextFieldDialCode).text.toString())
        activity.field(R.id.etTextField).setText("12345678")
        activity.field(R.id.etTextFieldDialCode).setText("")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ibAction).visibility)
        activity.field(R.id.etTextFieldDialCode).setText("46")
        activity.saved()
        // The code typed as 46 is stored as 46, with no plus sign, next to the unchanged number.
        assertEquals("46", backend.users["e1"]!!["phoneCountryCode"].asString)
        assertEquals("12345678", backend.users["e1"]!!["phoneNumber"].asString)
    }
}
