package details

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Loads the details a [DetailsView] shows. */
fun interface DetailsPresenter {
    fun reload()
}

/** A details panel whose retry reloads through its presenter. */
class DetailsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    lateinit var presenter: DetailsPresenter

    companion object {
        @JvmField val `$r8$clinit` = 0
    }
}
