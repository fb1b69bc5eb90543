package app.screens

import androidx.fragment.app.Fragment

/** A screen whose content comes from its [presenter], which must be set before it refreshes. */
abstract class ScreenFragment : Fragment() {

    lateinit var presenter: ScreenPresenter

    companion object {
        const val INIT_FLAG = 0
    }
}
