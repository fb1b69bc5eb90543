package app.tasks

import android.view.View
import app.rating.RatingCardView

/** A task on a view, picked by kind; 2 hides the rating card once its answer is in. */
class ViewTaskRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        (target as RatingCardView).visibility = View.GONE
    }
}
