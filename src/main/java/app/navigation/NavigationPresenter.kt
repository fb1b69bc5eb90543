package app.navigation

import android.view.View
import androidx.fragment.app.Fragment

/** Drives a [NavigationFragment]: whether it is shown and where a back press goes. */
class NavigationPresenter(private val fragment: Fragment) {

    private var visible = true

    fun setVisible(visible: Boolean) {
        this.visible = visible
        refresh()
    }

    /** Shows or hides the fragment's view to match the current state. */
    fun refresh() {
        fragment.view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Pops the fragment's own back stack; when that is empty the activity handles the back press. */
    fun handleBack() {
        val children = fragment.childFragmentManager
        if (children.backStackEntryCount > 0) children.popBackStack()
        else fragment.requireActivity().onBackPressed()
    }
}
