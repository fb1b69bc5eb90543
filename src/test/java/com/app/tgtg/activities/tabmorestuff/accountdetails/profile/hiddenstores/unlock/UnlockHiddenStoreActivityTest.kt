/*
 * Tests the screen that unlocks a hidden store from a code. setUp adds user h1 to the backend, and
 * tearDown clears the token. The code arrives as the code extra and is shown prefilled, and
 * Continue sends it. A known code leads to the hidden-stores list flagged with
 * SHOW_UNLOCK_SUCCESS. An unknown code shows an error that any edit to the field hides.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.session.Session
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class UnlockHiddenStoreActivityTest {
    @get:Rule
    val server = BackendRule()
    private val backend get() = server.backend

    @Before
    fun setUp() {
        // This rule signs nobody in, so the session token comes from the user the backend creates
        // here.
        Session.instance.accessToken = backend.addUser(JsonObject().apply { addProperty("userId", "h1") })["accessToken"].asString
    }

    @After
    fun tearDown() {
        Session.instance.accessToken = null
    }

    /**
     * Builds the screen with [code] as its code extra, the value the text field is expected to
     * show.
     */
    private fun launch(code: String) = Robolectric.buildActivity(UnlockHiddenStoreActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), UnlockHiddenStoreActivity::class.java).putExtra("code", code)).setup().get()

    @Test
    fun thePrefilledCodeUnlocksTheStore() {
        val activity = launch("CANTEEN42")
        assertEquals("CANTEEN42", activity.findViewById<TextView>(R.id.textField).text.toString())
        activity.findViewById<View>(R.id.btnContinue).performClick()
        var next: Intent? = null
        // The next activity starts only after the backend answers, so polling captures it.
        // Robolectric removes a started intent when it is read, so it is kept in next.
        runUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals(HiddenStoresActivity::class.java.name, next!!.component!!.className)
        assertTrue(next!!.getBooleanExtra("SHOW_UNLOCK_SUCCESS", false))
        // The backend is expected to map CANTEEN42 to store s3 and record it first in the user's
        // unlockedStores.
        assertEquals("s3", backend.userData("h1")["unlockedStores"].asJsonArray[0].asString)
    }

    @Test
    fun anUnknownCodeShowsTheErrorAndBackAtTheRootOpensTheList() {
        val activity = launch("NOPE")
        activity.findViewById<View>(R.id.btnContinue).performClick()
        val error = activity.findViewById<TextView>(R.id.tvError)
        runUntil { error.visibility == View.VISIBLE }
        // An unknown code keeps the screen open and shows the invalid-code error text.
        assertEquals(activity.getString(R.string.unlock_hidden_store_error_invalid), error.text.toString())
        // Any edit to the field hides the error again.
        activity.findViewById<TextView>(R.id.textField).append("X")
        assertEquals(View.GONE, error.visibility)
        // The screen was launched with nothing beneath it, so back must start the hidden-stores
        // list.
        activity.onBackPressed()
        assertEquals(HiddenStoresActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
