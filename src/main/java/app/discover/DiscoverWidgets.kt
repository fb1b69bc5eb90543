package app.discover

import android.content.Context
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

/** A banner on the discover screen; a tap [refresh]es its owner, and its later step hides it. */
abstract class DiscoverBanner(context: Context) : FrameLayout(context), DiscoverTask {
    abstract fun refresh()

    override fun run() {
        visibility = GONE
    }
}

/** Pages that slide on by themselves. */
class SlideWidget(context: Context) : FrameLayout(context) {
    val pager = ViewPager2(context).also(::addView)

    companion object {
        /** Shows the next page, back to the first after the last. */
        @JvmStatic fun autoSlide(widget: SlideWidget) {
            val count = widget.pager.adapter?.itemCount ?: return
            if (count > 0) widget.pager.currentItem = (widget.pager.currentItem + 1) % count
        }
    }
}
