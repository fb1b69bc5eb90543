/*
 * Shows a toast with a string resource in a fragment's context; requireContext throws once the
 * fragment is detached.
 */
package app.ui

import android.widget.Toast
import androidx.fragment.app.Fragment

object Toasts {
    @JvmStatic fun show(fragment: Fragment, message: Int, duration: Int) = Toast.makeText(fragment.requireContext(), message, duration).show()
}
