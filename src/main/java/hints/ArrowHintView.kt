package hints

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A hint with an animated arrow (R.id.lottieArrow). */
class ArrowHintView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    companion object {
        @JvmField val `$r8$clinit` = 0
    }
}
