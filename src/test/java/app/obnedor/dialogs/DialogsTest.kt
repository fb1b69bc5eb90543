package app.obnedor.dialogs

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val log = ArrayList<String>()

    @Test
    fun theConfirmPopupShowsItsTextsAndRunsItsActions() {
        val builder = ConfirmPopupBuilder(activity).apply {
            title = R.string.waiting_third_party_popup_title
            messageText = "Really?"
            setPositiveText(R.string.debug_menu_confirm)
            setNegativeText(R.string.debug_menu_cancel)
            setPositiveAction { log += "positive" }
            setCancelAction { log += "negative" }
            setDismissListener { log += "dismissed" }
        }
        val popup = builder.show()!!
        val view = popup.contentView
        assertEquals("Cancel the payment?", view.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Really?", view.findViewById<TextView>(R.id.tvDescription).text.toString())
        assertTrue(popup.isOutsideTouchable)
        view.findViewById<Button>(R.id.btnPositive).performClick()
        assertFalse(popup.isShowing)
        assertEquals(listOf("dismissed", "positive"), log)

        builder.show()!!.contentView.findViewById<Button>(R.id.btnNegative).performClick()
        assertEquals(listOf("dismissed", "positive", "dismissed", "negative"), log)
    }

}
