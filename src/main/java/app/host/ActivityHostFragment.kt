package app.host

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** A fragment whose back button hands the press to the activity hosting it. */
open class ActivityHostFragment : Fragment() {
    @get:JvmName("hostActivity")
    val activity: FragmentActivity get() = requireActivity()
}
