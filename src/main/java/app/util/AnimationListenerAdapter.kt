package app.util

import android.view.animation.Animation

/** Calls the given actions when an animation starts, ends or repeats. */
class AnimationListenerAdapter(val onStart: (() -> Unit)?, val onEnd: (() -> Unit)?, val onRepeat: (() -> Unit)?) : Animation.AnimationListener {
    /** The default-arguments form: a set mask bit drops that action. */
    constructor(onStart: (() -> Unit)?, onEnd: (() -> Unit)?, onRepeat: (() -> Unit)?, mask: Int) :
        this(onStart.takeIf { mask and 1 == 0 }, onEnd.takeIf { mask and 2 == 0 }, onRepeat.takeIf { mask and 4 == 0 })

    override fun onAnimationStart(animation: Animation) { onStart?.invoke() }
    override fun onAnimationEnd(animation: Animation) { onEnd?.invoke() }
    override fun onAnimationRepeat(animation: Animation) { onRepeat?.invoke() }
}
