package app.obnedor.dialogs

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.network.ApiClient
import com.app.tgtg.R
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
import org.robolectric.RuntimeEnvironment
import testing.BackendRule
import testing.runUntil

@RunWith(RobolectricTestRunner::class)
class WaitForThirdPartyDialogTest {
    @get:Rule
    val server = BackendRule("u1")
    private val backend get() = server.backend

    @After
    fun tearDown() {
        ApiClient.instance = null
    }

    @Test
    fun cancellingAsksFirstThenAbortsTheOrder() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = activity.showWaitForThirdParty("o2", R.drawable.card_outline, R.string.debug_menu_confirm)
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialog.requireView()
        assertEquals("Finish your payment in Confirm.", view.findViewById<TextView>(R.id.descriptionMiddle).text.toString())

        view.findViewById<TextView>(R.id.btnCancel).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<TextView>(R.id.btnNegative).performClick()

        runUntil { backend.orders.getValue("o2")["state"]?.asString == "ABORTED" }
        assertNull(dialog.dialog)
        assertEquals("o2", Analytics.events.last { it.event == AnalyticsEvent.ACTION_CANCEL_THIRDPARTY_PAYMENT }.properties["Order_Id"])
    }
}
