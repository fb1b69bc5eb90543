package app.callbacks

import android.view.View
import com.app.tgtg.activities.itemview.ItemViewActivity

/** Hides the trivia view of the item screen once it has slid out. */
class TriviaAnimationEndCallback(private val activity: ItemViewActivity) : () -> Unit {
    override fun invoke() { activity.binding.triviaView.visibility = View.GONE }
}
