package util

import android.view.View

import java.util.Locale

object HttpErrorUtils {
    /** Whether distances are shown in miles, as in the countries that use them. */
    @JvmStatic fun isEnabled() = Locale.getDefault().country in setOf("US", "GB", "LR", "MM")

    /** Sets the margins whose mask bit is clear (bits 1, 2, 4, 8: left, top, right, bottom). */
    @JvmStatic fun updateMargins(view: View, left: Int, top: Int, right: Int, bottom: Int, mask: Int) =
        utils.HttpErrorUtils.updateMargins(view, left, top, right, bottom, mask)
}
