/*
 * Tests the privacy screen. Exporting data starts the action screen for a result, and a
 * RESULT_DONE answer shows a success snackbar. Business accounts have the delete-account row
 * hidden. tearDown resets the session's user data to a new UserData, so the business flag does not
 * carry into other tests.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.session.Session
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.model.remote.UserData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacyActivityTest {
    @After
    fun tearDown() {
        // Replacing the user data undoes the business flag that
        // businessAccountsCannotDeleteTheAccount sets.
        Session.instance.userData = UserData()
    }

    /**
     * Collects the text of every TextView under a view, depth first. This finds the snackbar's
     * message anywhere in the window without knowing its view ids.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun exportOpensTheActionAndItsSuccessShowsTheSnackbar() {
        val activity = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.miDeleteAccount).visibility)
        activity.findViewById<View>(R.id.miExportData).performClick()
        // The export row starts PrivacyActionActivity for a result with ACTION_EXPORT_DATA. The
        // test then hands the result back itself.
        val action = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PrivacyActionActivity::class.java.name, action.intent.component!!.className)
        assertEquals(PrivacyActionActivity.ACTION_EXPORT_DATA, action.intent.getStringExtra("ACTION"))
        shadowOf(activity).receiveResult(action.intent, PrivacyActionActivity.RESULT_DONE, null)
        // Idling the main looper lets the snackbar appear before the window's texts are collected.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(activity.window.decorView).contains(activity.getString(R.string.privacy_request_data_snackbar_success)))
    }

    @Test
    fun businessAccountsCannotDeleteTheAccount() {
        // Set before the screen is built, since the row's visibility is checked right after
        // launch.
        Session.instance.userData = UserData(business = true)
        val activity = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.miDeleteAccount).visibility)
    }
}
