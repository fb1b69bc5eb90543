package app.rating

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The "would you buy again" card of a past order; [submitAnswer] hands the chosen answer to [onAnswer]. */
class RatingCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var answer: Boolean? = null
    var onAnswer: ((Boolean) -> Unit)? = null

    fun submitAnswer() {
        answer?.let { onAnswer?.invoke(it) }
    }

    companion object {
        const val INIT_FLAG = 0
    }
}
