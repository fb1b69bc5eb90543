/*
 * Walks the email sign-in flow through real activities: landing, the cookie dialog, the email
 * options screen and the code screen, then a code that the backend issued or one it refuses.
 * codeScreen() builds each screen from the intent the previous one started, so its steps must run
 * in that order. next() waits for a started intent and removes it from the shadow, and tearDown
 * clears the Session after every test so a signed-in state cannot carry into the next one.
 */
package com.app.tgtg.activities.access

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.session.Session
import com.app.tgtg.R
import com.app.tgtg.activities.access.landing.LandingActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import consent.CookiesDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.BackendRule
import testing.runUntil

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule
    val server = BackendRule()
    private val backend get() = server.backend

    @After
    fun tearDown() = Session.instance.clear()

    /**
     * Each call removes one started intent from the shadow, so two calls for a single start would
     * be looking for a second start.
     */
    private fun next(activity: Activity): Intent {
        var next: Intent? = null
        runUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /**
     * reified lets the call site name the class, as in open<SignUpOptionsActivity>(...), or infer
     * it from the expected return type.
     */
    private inline fun <reified T : Activity> open(intent: Intent) = Robolectric.buildActivity(T::class.java, intent).setup().get()

    private fun Activity.type(text: String) = findViewById<TextView>(R.id.textField).setText(text)

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    /**
     * Null while tvError is not visible, so a hidden leftover message does not count as an error.
     */
    private fun Activity.error() = findViewById<TextView>(R.id.tvError).run { if (visibility == View.VISIBLE) text.toString() else null }

    /** Landing → "I have an account" → cookies accepted → the email typed → the code screen. */
    private fun codeScreen(email: String): EmailCodeAccessActivity {
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        landing.tap(R.id.btnHaveAccount)
        // The dialog must be present before its positive button is tapped; the cast on the next
        // line fails if the lookup returns null.
        runUntil { landing.supportFragmentManager.findFragmentByTag("Cookies Fragment") != null }
        (landing.supportFragmentManager.findFragmentByTag("Cookies Fragment") as CookiesDialogFragment).requireView().findViewById<View>(R.id.dialogPositive).performClick()
        val options = open<SignUpOptionsActivity>(next(landing))
        options.tap(R.id.btnContinue)
        // Continuing with an empty field shows the valid-email error and sends nothing to the
        // backend.
        assertEquals(options.getString(R.string.profil_edit_email_error_valid_email), options.error())
        assertEquals(listOf<String>(), backend.calls)
        options.type(email)
        options.tap(R.id.btnContinue)
        // The declared return type makes open build an EmailCodeAccessActivity.
        return open(next(options))
    }

    @Test
    fun theCodeFromTheEmailSignsInAndOpensTheMainScreen() {
        val codeScreen = codeScreen("ada@example.com")
        // single() requires the backend to hold exactly one issued code, and that code is what
        // gets typed.
        codeScreen.type(backend.signInCodes.keys.single())
        codeScreen.tap(R.id.btnContinue)
        val main = next(codeScreen)
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("Ada Demo", Session.instance.currentUser().name)

        val account = open<AccountDetailsActivity>(Intent())
        account.tap(R.id.btnLogout)
        val landing = next(account)
        assertEquals(LandingActivity::class.java.name, landing.component!!.className)
        // Logout starts the landing screen with fromLogout=true, clears the access token, and is
        // the last call the backend records.
        assertEquals(true, landing.extras!!.get("fromLogout"))
        assertNull(Session.instance.accessToken)
        assertEquals("/api/auth/v3/logout", backend.calls.last())
    }

    @Test
    fun aWrongCodeIsRefusedAndANewEmailGetsAnAccount() {
        val codeScreen = codeScreen("new@example.com")
        // A code the backend did not issue; the error appears only after the reply, hence the wait
        // below.
        codeScreen.type("000000")
        codeScreen.tap(R.id.btnContinue)
        runUntil { codeScreen.error() != null }
        assertEquals(codeScreen.getString(R.string.email_code_error_refused), codeScreen.error())
        assertNull(Session.instance.accessToken)
        // Although the code was refused, asking for a code for an unknown email left a user record
        // for that email on the backend.
        assertTrue(backend.users.values.any { it["email"].asString == "new@example.com" })
    }
}
