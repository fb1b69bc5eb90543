package app.obnedor.ui

import android.view.View
import android.view.ViewTreeObserver

/** Runs [block] now if the view has been laid out, else once after its next layout. */
fun View.awaitLayout(block: () -> Unit) {
    if (isLaidOut && !isLayoutRequested) return block()
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            block()
        }
    })
}

/** Shows the views, fading each from transparent in 300 ms. */
fun List<View>.fadeIn() = forEach {
    it.alpha = 0f
    it.visibility = View.VISIBLE
    it.animate().alpha(1f).setDuration(300)
}
