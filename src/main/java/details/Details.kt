package details

import android.content.Context
import android.widget.FrameLayout

/** Loads the details a [DetailsView] shows. */
fun interface DetailsPresenter {
    fun reload()
}

/** A details panel whose retry reloads through its presenter. */
abstract class DetailsView(context: Context) : FrameLayout(context) {
    lateinit var presenter: DetailsPresenter

    companion object {
        @JvmField val `$r8$clinit` = 0
    }
}
