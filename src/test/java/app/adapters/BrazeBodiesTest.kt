package app.adapters

import android.app.Activity
import android.os.Looper
import android.view.View
import app.callbacks.ScreenRunnable
import app.checkout.MultiScreenClickListener
import com.braze.Braze
import com.braze.events.InAppMessageEvent
import com.braze.events.SdkDataWipeEvent
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.IInAppMessageImmersive
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.InAppMessageCloser
import com.braze.ui.inappmessage.listeners.IInAppMessageViewLifecycleListener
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
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun reset() = manager.run { p.clear(); v = null; w = null; u = null; a_4 = null }

    @Test
    fun aBrazeActivityHoldsASessionAndTheMessageManagerWhileShown() {
        val braze = Braze.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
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

    @Test
    fun aMessageIsShownOnceDisplayedOrWhenItsPageTimesOut() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        manager.a_4 = screen
        val message = object : IInAppMessage {}
        ScreenRunnable(message, 9).run()
        assertSame(message, manager.v)
        val opened = ArrayList<Activity>()
        manager.u = d8.a.ViewWrapper { opened += it }
        val client = h8.d_2(SwitchingCallback(manager, 0))
        repeat(2) { DispatchRunnable2(client, 14).run() }
        assertEquals(listOf(screen), opened)
    }

    @Test
    fun anImmersiveMessageButtonClickReachesTheListenerWithItsButton() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val views = listOf(View(context).apply { id = 1 }, View(context).apply { id = 2 })
        val buttons = listOf(MessageButton(), MessageButton())
        val message = object : IInAppMessageImmersive { override val messageButtons = buttons }
        val clicked = ArrayList<MessageButton>()
        val listener = object : IInAppMessageViewLifecycleListener {
            override fun onButtonClicked(closer: InAppMessageCloser, button: MessageButton, message: IInAppMessageImmersive) { clicked += button }
            override fun onClicked(closer: InAppMessageCloser, view: View?, message: IInAppMessage) = Unit
        }
        val wrapper = d8.b_2(message, views, InAppMessageCloser(), listener)
        views.forEach { it.setOnClickListener(MultiScreenClickListener(wrapper, 99)) }
        views[1].performClick()
        assertEquals(listOf(buttons[1]), clicked)
    }
}
