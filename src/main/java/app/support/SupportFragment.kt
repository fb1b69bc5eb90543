package app.support

import androidx.fragment.app.Fragment

/** The help centre; [presenter] loads its topics. */
class SupportFragment : Fragment() {
    @JvmField var presenter: SupportPresenter? = null
}

/** Loads the help centre's topics. */
fun interface SupportPresenter {
    fun reload()
}
