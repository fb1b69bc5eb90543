package utils

import android.view.View
import android.view.ViewGroup

object HttpErrorUtils {
    /** Sets the margins whose mask bit is clear (bits 1, 2, 4, 8: left, top, right, bottom). */
    @JvmStatic fun updateMargins(view: View, left: Int, top: Int, right: Int, bottom: Int, mask: Int) {
        val p = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        p.setMargins(
            if (mask and 1 == 0) left else p.leftMargin, if (mask and 2 == 0) top else p.topMargin,
            if (mask and 4 == 0) right else p.rightMargin, if (mask and 8 == 0) bottom else p.bottomMargin,
        )
        view.layoutParams = p
    }
}
