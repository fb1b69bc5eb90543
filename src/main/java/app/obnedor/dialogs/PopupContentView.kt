/*
 * Inflates a layout into itself and caps its measured height at the maximum given to setup. Until
 * setup runs, the cap is Int.MAX_VALUE.
 */
package app.obnedor.dialogs

import android.content.Context
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/** Content view of a confirm popup: holds the inflated layout and is never taller than [setup]'s maximum. */
class PopupContentView(context: Context) : FrameLayout(context) {
    private var maxHeight = Int.MAX_VALUE

    fun setup(maxHeight: Int, @LayoutRes layout: Int) {
        this.maxHeight = maxHeight
        inflate(context, layout, this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        // Caps when the parent sets no limit or a limit above maxHeight; for example, AT_MOST 2000
        // with a maxHeight of 800 becomes AT_MOST 800.
        val capped = mode == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightMeasureSpec) > maxHeight
        // EXACTLY stays exact at maxHeight; UNSPECIFIED and AT_MOST both become AT_MOST maxHeight.
        super.onMeasure(
            widthMeasureSpec,
            if (capped) MeasureSpec.makeMeasureSpec(maxHeight, if (mode == MeasureSpec.EXACTLY) mode else MeasureSpec.AT_MOST)
            else heightMeasureSpec
        )
    }
}
