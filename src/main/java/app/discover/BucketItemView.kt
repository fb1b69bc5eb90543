package app.discover

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** One item card in a bucket of the discover screen; it scales down while pressed. */
class BucketItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), BucketView {
    var bucket: Any? = null

    companion object {
        const val INIT_FLAG = 0
    }
}
