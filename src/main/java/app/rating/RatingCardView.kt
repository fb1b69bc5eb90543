package app.rating

import android.content.Context
import android.widget.FrameLayout

/** The "would you buy again" card of a past order; [submitAnswer] sends the chosen answer. */
abstract class RatingCardView(context: Context) : FrameLayout(context) {
    abstract fun submitAnswer()

    companion object {
        const val INIT_FLAG = 0
    }
}
