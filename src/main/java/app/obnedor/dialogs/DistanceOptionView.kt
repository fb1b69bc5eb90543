package app.obnedor.dialogs

import android.content.Context
import android.widget.CheckedTextView
import app.utils.ErrorUtils
import com.app.tgtg.R
import util.HttpErrorUtils
import kotlin.math.roundToInt

/** One distance of the distance sheet, [distance] in km, labelled in miles where they are used. */
class DistanceOptionView(context: Context, val distance: Double) : CheckedTextView(context) {
    init {
        setBackgroundResource(R.drawable.dialogs_option_bg)
        ErrorUtils.dp(16).let { setPadding(it, it, it, it) }
        text = if (HttpErrorUtils.isEnabled()) "${(distance / 1.609).roundToInt()} mi" else "${distance.roundToInt()} km"
    }
}
