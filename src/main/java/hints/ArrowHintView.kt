package hints

import android.content.Context
import android.widget.FrameLayout

/** A hint with an animated arrow (R.id.lottieArrow). */
abstract class ArrowHintView(context: Context) : FrameLayout(context) {
    companion object {
        @JvmField val `$r8$clinit` = 0
    }
}
