/*
 * On each animation frame, copies the animator's Float value into the overlay, marks the animation
 * as started and redraws. A non-Float value throws ClassCastException.
 */
package app.obnedor.dialogs

import android.animation.ValueAnimator

class GoogleOverlayAnimatorListener(
    val overlay: com.app.tgtg.customview.LocationpickerOverlayGoogle,
    val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        overlay.animationValue = animator.animatedValue as Float
        overlay.animationStarted = true
        overlay.invalidate()
    }
}
