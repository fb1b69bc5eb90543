/*
 * Gives views a shorthand for attaching a click listener.
 */
package extensions

import android.view.View

/**
 * Replaces any earlier click listener on the view.
 */
fun View.withAction(listener: View.OnClickListener) = setOnClickListener(listener)
