package k4

import androidx.fragment.app.Fragment

/** Shows an error over its content; once the error is gone the content is loaded again. */
abstract class ErrorStateFragment : Fragment() {
    abstract fun reload()
}
