package app.toggle

import androidx.fragment.app.Fragment

/** A screen part that follows an on/off setting. */
abstract class ToggleFragment : Fragment() {
    abstract fun onEnabled()
    abstract fun onDisabled()
}
