package app.rating

import android.animation.ValueAnimator
import com.app.tgtg.R

/** Applies an animated height (kind 0) to the card view of a [RatingCardView]. */
class CardHeightListener(private val card: RatingCardView, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (kind != 0) return
        val cardView = card.findViewById<android.view.View>(R.id.cardView) ?: return
        cardView.layoutParams.height = animation.animatedValue as Int
        cardView.requestLayout()
    }
}
