package app.checkout

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.contact.ContactUsController
import app.filter.AlertDialogFragment
import app.popup.PaymentTypeView
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The screens that post UiRunnable's modes and the clicks beside them. */
@RunWith(RobolectricTestRunner::class)
class ScreenKindsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun show(view: View) = view.also { activity.setContentView(it); idle() }

    @Test
    fun theDistanceSheetMeasuresItsSelectorAndItsCloseButtonDismissesIt() {
        val sheet = AlertDialogFragment(activity).apply { show() }
        idle()
        assertFalse(sheet.selectorBounds.isEmpty)
        sheet.findViewById<View>(R.id.btnClose).performClick()
        assertFalse(sheet.isShowing)
    }

    @Test
    fun paymentTypeChoicesCloseOnATapOrAfterThreeSeconds() {
        val picker = PaymentTypeView(activity)
        show(FrameLayout(activity).apply { addView(picker, 100, 100) })
        picker.performClick()
        assertTrue(picker.popupWindow!!.isShowing)
        picker.popupWindow!!.contentView.performClick()
        assertFalse(picker.popupWindow!!.isShowing)
        picker.performClick()
        idle(3000)
        assertFalse(picker.popupWindow!!.isShowing)
    }

    @Test
    fun theOrderScreenLiftsItsDimAndFadesInTapToCollect() {
        val order = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        idle(300)
        val tap = order.findViewById<LinearLayout>(R.id.tapToCollectView)
        assertEquals(View.VISIBLE to 1f, tap.visibility to tap.alpha)
        assertEquals(View.GONE, order.findViewById<View>(R.id.dimView).visibility)
    }

    @Test
    fun theContactFormShowsTheGeneralHelperBox() {
        val contact = ContactUsController(activity).contactView
        show(contact)
        assertEquals(View.VISIBLE, contact.visibility)
        assertEquals(activity.getString(R.string.contact_us_helper_box_general_title), (contact.getChildAt(0) as TextView).text.toString())
    }

}
