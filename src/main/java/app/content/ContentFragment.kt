package app.content

import androidx.fragment.app.Fragment

/** A screen part with a loading view, its content and an error view that replaces both. */
abstract class ContentFragment : Fragment() {
    abstract fun hideLoading()
    abstract fun hideContent()
}
