/*
 * Robolectric tests that a Braze-backed screen opens a Braze session during setup and closes it on
 * stop. They also check that in-app message and data-wipe events published through Braze change
 * the shared manager object once the main looper has run. The manager is one object shared across
 * tests, so its fields are cleared after each test so that state does not carry into the next.
 */
package app.adapters

import android.os.Looper
import com.braze.Braze
import com.braze.events.InAppMessageEvent
import com.braze.events.SdkDataWipeEvent
import com.braze.models.inappmessage.IInAppMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrazeBodiesTest {
    private val manager = d8.a.e()
    /**
     * Published events are checked only after the main looper has run its pending work.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun reset() = manager.run { p.clear(); v = null; w = null; u = null; a_4 = null }

    @Test
    fun aBrazeActivityHoldsASessionAndTheMessageManagerWhileShown() {
        val braze = Braze.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
        // The session count is compared with its value before setup, so sessions already open in
        // the process do not affect the result.
        val before = braze.openSessions
        val screen = Robolectric.buildActivity(w7.a::class.java).setup()
        assertEquals(before + 1, braze.openSessions)
        assertSame(screen.get(), manager.a_4)
        screen.pause().stop()
        assertEquals(before, braze.openSessions)
        assertNull(manager.a_4)
    }

    @Test
    fun aNewMessageIsShownOnTheResumedScreenAndADataWipeDropsIt() {
        val screen = Robolectric.buildActivity(w7.a::class.java).setup().get()
        val message = object : IInAppMessage {}
        Braze.getInstance(screen).publish(InAppMessageEvent(message))
        idle()
        assertSame(message, manager.v)
        Braze.getInstance(screen).publish(SdkDataWipeEvent())
        idle()
        assertNull(manager.v)
    }
}
