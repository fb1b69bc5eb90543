package app.obnedor.dialogs

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RowViewsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun badgePriceRowAndCategoryAlertShowTheirTexts() {
        val first = BadgeView(activity, R.drawable.card_outline, "No rating yet", "Be the first", 0)
        assertEquals(View.VISIBLE, first.binding.icon.visibility)
        assertEquals("Be the first", first.binding.description.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.brand_green_dark), first.binding.title.currentTextColor)
        val second = BadgeView(activity, R.drawable.card_outline, "Great value", 1)
        assertEquals(View.GONE, second.binding.description.visibility)

        val row = PriceRowView(activity, "Total", "€4.00", bold = true)
        assertEquals("€4.00", row.findViewById<TextView>(R.id.tvAmount).text.toString())

        val alert = CategoryAlertView(activity, R.drawable.card_outline, "Bring a bag", null, 0)
        assertEquals("Bring a bag", alert.findViewById<TextView>(R.id.tvCategoryTitle).text.toString())
        assertEquals(View.GONE, alert.findViewById<View>(R.id.ivCategoryDivider).visibility)
    }
}
