/*
 * Small helpers for views and errors: visibility changes over a list of views, dp conversion, HTTP
 * status checks, and an animator listener with one end action.
 */
package app.obnedor.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.widget.Toast
import app.auth.HttpErrorUtils
import app.utils.ErrorUtils
import com.app.tgtg.R

/** Animator listener that runs [onEnd] when the animation ends. */
class SimpleAnimatorListener : AnimatorListenerAdapter() {
    /**
     * While null, the end of the animation does nothing.
     */
    var onEnd: (() -> Unit)? = null

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
    }
}

fun Int.dpToPx() = ErrorUtils.dp(this)

fun List<View>.hide() = forEach { it.visibility = View.GONE }

fun List<View>.show() = forEach { it.visibility = View.VISIBLE }

fun List<View>.makeInvisible() = forEach { it.visibility = View.INVISIBLE }

/**
 * Sums the current heights, so views that are not laid out yet count as 0.
 */
fun List<View>.totalHeight() = sumOf { it.height }

fun Throwable.isHttpErrorCode(code: Int) = HttpErrorUtils.hasStatusCode(this, code)

/**
 * True only for a collection that is non-null and holds at least one element.
 */
fun Collection<*>?.isNotNullOrEmpty() = !isNullOrEmpty()

fun View.onClick(block: (View) -> Unit) = setOnClickListener(block)

/** Tells the user that something went wrong, and logs [error]. */
fun Context.showError(error: Throwable) {
    // Logs the exact error, then shows one generic message whatever the error was.
    ErrorUtils.logException(error)
    Toast.makeText(this, R.string.generic_error_message, Toast.LENGTH_LONG).show()
}
