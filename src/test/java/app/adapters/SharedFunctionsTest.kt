/*
 * Robolectric tests of shared helpers as the screens use them. One checks the email validation in
 * the privacy data-export popup. The other checks the global RxJava error handler, which is
 * expected to log an error that no subscriber handles instead of letting it crash the test.
 */
package app.adapters

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SharedFunctionsTest {
    @Test
    fun aDataRequestWithoutAStoredEmailRefusesAnInvalidOne() {
        val activity = Robolectric.buildActivity(PrivacyActionActivity::class.java, Intent().putExtra("ACTION", PrivacyActionActivity.ACTION_EXPORT_DATA)).setup().get()
        activity.findViewById<View>(R.id.btnAction).performClick()
        // The popup is read from the application shadow because it is a popup window, not part of
        // the activity's view tree.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        popup.findViewById<TextView>(R.id.etEmail).text = "not-an-email"
        popup.findViewById<View>(R.id.btnPositive).performClick()
        assertEquals(activity.getString(R.string.privacy_request_data_error_enter_valid_email), popup.findViewById<TextView>(R.id.tvError).text.toString())
    }

    @Test
    fun anUnhandledRxErrorIsLoggedNotThrown() {
        Observable.error<Int>(IllegalStateException("boom")).subscribe { }
        // Walks the cause chain of each logged throwable, since the handler may log a wrapper
        // around the original error.
        assertTrue(ShadowLog.getLogsForTag("ErrorUtils").any { log -> generateSequence(log.throwable) { it.cause }.any { it.message == "boom" } })
    }
}
