package app.utils

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** Moves the pager [pages] pages back. */
fun ViewPager2.scrollBack(smooth: Boolean, pages: Int) = setCurrentItem(currentItem - pages, smooth)

/** Shows the view, or hides it without keeping its space. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Left from sizing a string builder for the share text; nothing needs sizing here. */
@Suppress("UNUSED_PARAMETER")
fun ensureCapacity(capacity: Int) = Unit
