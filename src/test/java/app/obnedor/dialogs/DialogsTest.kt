package app.obnedor.dialogs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import java.time.Duration
import listeners.DistanceListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val log = ArrayList<String>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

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

    @Test
    fun thePickedDistanceReachesTheListener() {
        var picked = 0.0
        // The test machine's locale is en-US, so the options are miles
        val sheet = DistanceBottomSheet(activity, 4.827, DistanceListener { picked = it }).apply { show() }
        val options = sheet.findViewById<LinearLayout>(R.id.distanceList)!!
        val three = options.getChildAt(1) as DistanceOptionView
        assertTrue(three.isChecked)
        assertEquals("5 mi", (options.getChildAt(2) as TextView).text.toString())
        options.getChildAt(2).performClick()
        idle()
        assertEquals(8.045, picked, 0.0)
        assertFalse(three.isChecked)
        assertFalse(sheet.isShowing)
    }

    @Test
    fun thePickedCountryReachesTheListener() {
        val countries = arrayListOf(Country("DK", "Denmark"), Country("FR", "France"))
        var picked: Country? = null
        val popup = CountryPopup(activity, countries, object : CountryPopup.CountrySelectListener {
            override fun onCountrySelected(country: Country) { picked = country }
        })
        popup.showAtLocation(activity.window.decorView, 0, 0, 0)
        val list = popup.contentView.findViewById<ListView>(R.id.countryList)
        assertEquals("France", list.adapter.getItem(1))
        list.performItemClick(null, 1, 1)
        assertEquals(countries[1], picked)
        assertFalse(popup.isShowing)
    }
}
