package app.obnedor.dialogs

import android.app.Activity
import android.widget.RadioButton
import android.widget.RadioGroup
import app.network.ApiClient
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import testing.BackendRule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugServerListTest {
    @get:Rule
    val server = BackendRule()
    private val backend get() = server.backend

    @After
    fun tearDown() {
        ApiClient.instance = null
        ApiClient.selectedServer = null
    }

    @Test
    fun theEnvironmentListIsLoadedAndTheCurrentServerChecked() {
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
