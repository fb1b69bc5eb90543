package utils

import android.animation.Animator

/** Calls the given actions as an animator starts, ends, is cancelled or repeats. */
class AnimatorCallbacks(
    @JvmField var onStart: (() -> Unit)?, @JvmField var onEnd: (() -> Unit)?,
    @JvmField var onCancel: (() -> Unit)?, @JvmField var onRepeat: (() -> Unit)?,
) : Animator.AnimatorListener {
    /** The default-arguments form: a set mask bit drops that action. */
    constructor(onStart: (() -> Unit)?, onEnd: (() -> Unit)?, onCancel: (() -> Unit)?, onRepeat: (() -> Unit)?, mask: Int) : this(
        onStart.takeIf { mask and 1 == 0 }, onEnd.takeIf { mask and 2 == 0 }, onCancel.takeIf { mask and 4 == 0 }, onRepeat.takeIf { mask and 8 == 0 },
    )

    override fun onAnimationStart(animation: Animator) { onStart?.invoke() }
    override fun onAnimationEnd(animation: Animator) { onEnd?.invoke() }
    override fun onAnimationCancel(animation: Animator) { onCancel?.invoke() }
    override fun onAnimationRepeat(animation: Animator) { onRepeat?.invoke() }
}
