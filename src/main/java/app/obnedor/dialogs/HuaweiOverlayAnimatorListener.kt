/*
 * On each animation frame, copies the animator's Float value into the overlay and redraws it,
 * leaving animationStarted untouched.
 */
package app.obnedor.dialogs

import android.animation.ValueAnimator

class HuaweiOverlayAnimatorListener(
    val overlay: com.app.tgtg.customview.LocationpickerOverlayHuawei,
    val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        overlay.animationValue = animator.animatedValue as Float
        overlay.invalidate()
    }
}
