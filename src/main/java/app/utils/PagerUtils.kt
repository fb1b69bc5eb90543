package app.utils

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import utils.setVisible as show

/** Moves the pager [pages] pages back. */
fun ViewPager2.scrollBack(smooth: Boolean, pages: Int) = setCurrentItem(currentItem - pages, smooth)

/** The same as utils' setVisible. */
fun View.setVisible(visible: Boolean) = show(visible)

/** Left from sizing a string builder for the share text; nothing needs sizing here. */
@Suppress("UNUSED_PARAMETER")
fun ensureCapacity(capacity: Int) = Unit
