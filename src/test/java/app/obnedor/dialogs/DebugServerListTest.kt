package app.obnedor.dialogs

import android.app.Activity
import android.widget.RadioButton
import android.widget.RadioGroup
import app.network.ApiClient
import backend.Backend
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugServerListTest {
    private val backend = Backend().start()

    @After
    fun tearDown() {
        backend.stop()
        ApiClient.instance = null
        ApiClient.selectedServer = null
    }

    @Test
    fun theEnvironmentListIsLoadedAndTheCurrentServerChecked() {
        ApiClient.baseUrl = backend.url
        ApiClient.instance = null
        ApiClient.selectedServer = Server("Local", backend.url.uppercase())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val trigger = DebugMenuTrigger(activity, activity.window.decorView).apply { serverSelector = RadioGroup(activity) }
        runBlocking { ServerListLoadContinuation(trigger).invoke(this) }
        val group = trigger.serverSelector!!
        assertEquals(1, group.childCount)
        assertEquals("Local", (group.getChildAt(0) as RadioButton).text.toString())
        assertEquals(0, group.checkedRadioButtonId)
    }
}
