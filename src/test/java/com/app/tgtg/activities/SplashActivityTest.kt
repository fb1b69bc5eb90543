/*
 * Drives the splash screen under Robolectric against a BackendRule backend and checks where each
 * launch leads: startup settings synced and then the landing screen, a server message stacked
 * above it, a signed-in user sent to the main screen, a TLS failure answered by one provider
 * repair and a retry, and a refused token signing out. Each test seeds backend or Session state
 * before launch(), because the splash reads that state while it is being set up. Screens started
 * are then read from the activity's shadow inside runUntil conditions.
 */
package com.app.tgtg.activities

import android.content.Intent
import android.view.TextureView
import android.widget.TextView
import app.injection.IntroVideoSurfaceListener
import app.network.ApiClient
import app.session.Session
import com.app.tgtg.R
import com.app.tgtg.activities.access.landing.LandingActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import com.google.android.gms.security.ProviderInstaller
import com.google.gson.JsonObject
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
class SplashActivityTest {
    @get:Rule
    val server = BackendRule()
    /**
     * A getter rather than a stored value, so the backend is read from the rule whenever a test
     * body uses it.
     */
    private val backend get() = server.backend



    /**
     * setup() runs the create, start and resume steps, so the splash's startup work has begun
     * before this returns.
     */
    private fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun launchSyncsStartupDataAndOpensTheLandingScreen() {
        // These settings must be in place before launch, since the splash fetches app_settings at
        // start; the asserts below then expect onboarding on and the tracking row hidden.
        backend.appSettings.addProperty("onboardingEnabled", true)
        backend.appSettings.addProperty("trackingAvailable", false)
        val splash = launch()
        var next: Intent? = null
        // The condition both keeps the started intent and reports whether there was one;
        // nextStartedActivity removes the intent it returns, so it has to be captured here.
        runUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(LandingActivity::class.java.name, next!!.component!!.className)
        // The list must equal exactly this one path, so any other request made during startup
        // fails the test.
        assertEquals(listOf("/api/app/v1/app_settings"), backend.calls)
        assertTrue(SettingsStore.isOnboardingEnabled)
        // A fresh PrivacyActivity hides miTracking, which shows that trackingAvailable=false
        // outlived the splash screen.
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        assertEquals(android.view.View.GONE, privacy.findViewById<android.view.View>(R.id.miTracking).visibility)

        // The landing screen is built from the very intent the splash started, so any extras that
        // intent carried apply.
        val landing = Robolectric.buildActivity(LandingActivity::class.java, next).setup().get()
        assertEquals("Start", landing.findViewById<TextView>(R.id.btnStart).text.toString())
        assertEquals("I have an account", landing.findViewById<TextView>(R.id.btnHaveAccount).text.toString())
        assertEquals(landing.getString(R.string.landing_title), landing.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertTrue(landing.findViewById<TextureView>(R.id.introVideoTextureView).surfaceTextureListener is IntroVideoSurfaceListener)
    }

    @Test
    fun theServersMessageOpensAboveTheFirstScreenAndABlockingOneAfterItsUpdateInfo() {
        backend.appSettings.addProperty("messageUrl", "https://news.example/1")
        // Two launches in one test; addProperty on an existing key replaces its value, so the
        // second launch sees blockApp=true.
        for (block in listOf(false, true)) {
            backend.appSettings.addProperty("blockApp", block)
            val splash = launch()
            val started = mutableListOf<Intent>() // in the order started (the shadow hands back the newest first)
            // The wait ends at exactly two recorded starts, the landing screen and the message
            // screen; any later start is not checked.
            runUntil { shadowOf(splash).nextStartedActivity?.let { started.add(0, it) }; started.size == 2 }
            assertEquals(listOf(LandingActivity::class.java.name, ServerMessageActivity::class.java.name), started.map { it.component!!.className })
            // The message screen gets the URL and the current blockApp value, so block=false gives
            // [url, false] and block=true gives [url, true].
            assertEquals(listOf("https://news.example/1", block), started[1].extras!!.let { listOf(it.get("MESSAGE_URL"), it.get("BLOCK_APP")) })
        }
    }

    @Test
    fun aSignedInUserIsFetchedWithTheTokenAndOpensTheMainScreen() {
        // addUser returns a JSON object whose accessToken is put into the Session before launch,
        // so the splash starts with a signed-in user.
        val tokens = backend.addUser(JsonObject().apply { addProperty("name", "Ada") })
        Session.instance.accessToken = tokens.get("accessToken").asString
        val splash = launch()
        var next: Intent? = null
        runUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        // The name given to addUser must reach the Session, showing the user was fetched with that
        // token.
        assertEquals("Ada", Session.instance.currentUser().name)
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun anSslErrorRepairsTheProviderAndRetriesOnce() {
        // A server that answers a TLS handshake in plain HTTP
        val plain = ServerSocket(0, 2, InetAddress.getLoopbackAddress())
        // Atomic because the accept thread writes it while the test thread reads it.
        val connections = AtomicInteger()
        // Accepts exactly two connections and answers each with a plain HTTP reply, which breaks
        // the TLS handshake; the second connection is the one retry after the repair.
        thread { repeat(2) { plain.accept().use { connections.incrementAndGet(); it.getOutputStream().write("HTTP/1.1 400 Bad Request\r\n\r\n".toByteArray()) } } }
        ApiClient.baseUrl = "https://127.0.0.1:${plain.localPort}/"
        // Reset so that the count checked below covers only this launch.
        ProviderInstaller.installCount = 0
        launch()
        // Two connections are the first request plus one retry; the accept thread stops after two,
        // so a further retry would never be accepted.
        runUntil { connections.get() == 2 }
        assertEquals(1, ProviderInstaller.installCount)
        plain.close()
    }

    @Test
    fun a401SignsOutAndOpensTheLandingScreen() {
        // A token the test expects the backend to refuse with 401 on the first authenticated call.
        Session.instance.accessToken = "expired"
        val splash = launch()
        var next: Intent? = null
        // Each check removes one started intent, so starts without unauthorized=true are skipped
        // until the flagged one arrives.
        runUntil { shadowOf(splash).nextStartedActivity?.also { next = it }?.getBooleanExtra("unauthorized", false) == true }
        assertNull(Session.instance.accessToken)
        assertEquals(LandingActivity::class.java.name, next!!.component!!.className)
        // CLEAR_TASK removes the splash and everything below it from the task when the landing
        // screen opens.
        assertTrue(next!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
