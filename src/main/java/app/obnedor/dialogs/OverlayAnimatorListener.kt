/*
 * Per-frame listener that copies the animator's Float value into a location picker overlay and
 * redraws it. A kind of 0 treats target as LocationpickerOverlayGoogle. Any other kind treats it
 * as LocationpickerOverlayHuawei and also sets animationStarted. A target of the wrong type throws
 * ClassCastException.
 */
package app.obnedor.dialogs

import android.animation.ValueAnimator
import android.view.View

class OverlayAnimatorListener(
    val target: View,
    val animator: ValueAnimator,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val overlay = target as com.app.tgtg.customview.LocationpickerOverlayGoogle
                overlay.animationValue = animator.animatedValue as Float
                overlay.invalidate()
            }
            else -> {
                val overlay = target as com.app.tgtg.customview.LocationpickerOverlayHuawei
                overlay.animationValue = animator.animatedValue as Float
                overlay.animationStarted = true
                overlay.invalidate()
            }
        }
    }
}
