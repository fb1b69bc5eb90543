package app.discover

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The card of a whole bucket in the bucket list. */
class BucketCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), BucketView {
    var bucket: Any? = null
}
