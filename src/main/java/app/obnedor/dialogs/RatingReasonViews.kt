package app.obnedor.dialogs

import android.content.Context
import android.widget.CheckedTextView
import app.obnedor.feedback.RatingReason
import app.utils.ErrorUtils
import com.app.tgtg.R

/** A chip for one positive reason; its selected state shows whether the reason is picked. */
class CategoryButton(context: Context) : CheckedTextView(context) {
    init {
        setBackgroundResource(R.drawable.dialogs_option_bg)
        ErrorUtils.dp(12).let { setPadding(it, it / 2, it, it / 2) }
    }

    fun setReason(reason: RatingReason) {
        text = reason.label
    }
}

/** One row of a single-choice reason list. */
class ReasonItemView(context: Context) : CheckedTextView(context) {
    private var reason: RatingReason? = null

    init {
        setBackgroundResource(R.drawable.dialogs_option_bg)
        ErrorUtils.dp(12).let { setPadding(it, it, it, it) }
    }

    fun setReason(reason: RatingReason) {
        this.reason = reason
        text = reason.label
    }

    fun getReason() = reason
}
