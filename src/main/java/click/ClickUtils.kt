/*
 * Java-callable helper that sets a click listener running a no-argument action.
 */
package click

import android.view.View

object ClickUtils {
    @JvmStatic fun setOnClick(view: View, action: () -> Unit) = view.setOnClickListener { action() }
}
