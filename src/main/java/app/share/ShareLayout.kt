package app.share

import android.content.Context
import android.widget.FrameLayout

/** The share screen's root; its share container keeps clear of the system bars. */
abstract class ShareLayout(context: Context) : FrameLayout(context)

class ShareState {
    /** System bar sizes to keep clear of. */
    class Margins(@JvmField val top: Int, @JvmField val bottom: Int)
}
