/*
 * Tests the notification settings screen. Its newsletter switch reflects and writes the session
 * preference, and the push row's visibility follows a flag in the app settings store. The first
 * test also pauses and resumes the screen, to check that the switch is refreshed from the
 * preference on resume.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings

import android.view.View
import android.widget.CompoundButton
import app.session.Session
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import settings.SettingsStore

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsActivityTest {
    private fun launch() = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup()

    @Test
    fun switchesShowAndStoreThePreferences() {
        // Set before launch so the switch starts checked.
        Session.instance.preferences.setWantsNewsletter(true)
        val controller = launch()
        val activity = controller.get()
        val newsletter = activity.findViewById<CompoundButton>(R.id.newsletterSwitch)
        assertTrue(newsletter.isChecked)
        // Without the flag that the second test sets, the push switch is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.notificationsSwitch).visibility)
        newsletter.performClick()
        assertFalse(Session.instance.preferences.wantsNewsletter())
        // Changing the preference outside the screen and then cycling pause and resume must bring
        // the switch back to checked.
        Session.instance.preferences.setWantsNewsletter(true)
        controller.pause().resume()
        assertTrue(newsletter.isChecked)
        assertTrue(Session.instance.preferences.wantsPushNotifications())
    }

    @Test
    fun thePushRowShowsWhenGooglePlayIsAvailable() {
        // apply writes in the background but updates the in-memory preferences at once, so the
        // screen launched next sees true.
        SettingsStore.appsettings.edit().putBoolean("_googlePlayAvailable", true).apply()
        val activity = launch().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.notificationsSwitch).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvPushNotifications).visibility)
    }
}
