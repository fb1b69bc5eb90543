package app.home

import android.view.View

/** A step of the home screen picked by kind; 0 removes a view that has faded out from the layout. */
class HomeRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        (target as View).visibility = View.GONE
    }
}
