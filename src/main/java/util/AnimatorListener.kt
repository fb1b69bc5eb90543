package util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.util.Consumer

/** Hands the end of an animation to [onEnd]; the four-null-and-mask form is the one Java callers use. */
class AnimatorListener(a: Any?, b: Any?, c: Any?, d: Any?, mask: Int) : AnimatorListenerAdapter() {
    @JvmField var onEnd: Consumer<Animator>? = null

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.accept(animation)
    }
}
