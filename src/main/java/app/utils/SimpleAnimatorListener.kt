package app.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Runs [onEndAction] when an animation ends; the four-null-and-mask form is the one Java callers use. */
class SimpleAnimatorListener(a: Any?, b: Any?, c: Any?, d: Any?, mask: Int) : AnimatorListenerAdapter() {
    @JvmField var onEndAction: (() -> Unit)? = null

    override fun onAnimationEnd(animation: Animator) {
        onEndAction?.invoke()
    }
}
