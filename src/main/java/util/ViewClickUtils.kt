/*
 * Registers a Kotlin lambda as a view's click listener, so Java callers can pass one.
 */
package util

import android.view.View

object ViewClickUtils {
    @JvmStatic fun setOnViewClick(view: View, action: (View) -> Unit) = view.setOnClickListener(action)
}
