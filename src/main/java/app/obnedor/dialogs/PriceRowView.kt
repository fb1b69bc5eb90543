/*
 * A row showing a price label and its amount, inflated from a layout and built only in code with
 * both texts. Both texts share one style chosen by the bold flag.
 */
package app.obnedor.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.text.TextStyles
import com.app.tgtg.R

@SuppressLint("ViewConstructor")
class PriceRowView(context: Context, label: String, amount: String, bold: Boolean = false, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.checkout_price_part_view, this)

        // Bold rows use the medium black style, and other rows the small gray one.
        val textStyle: Int = if (bold) {
            R.style.body_medium_black
        } else {
            R.style.body_small_medium_gray
        }

        findViewById<TextView>(R.id.tvLabel).apply {
            TextStyles.setTextStyle(this, textStyle)
            text = label
        }
        findViewById<TextView>(R.id.tvAmount).apply {
            TextStyles.setTextStyle(this, textStyle)
            text = amount
        }
    }
}
