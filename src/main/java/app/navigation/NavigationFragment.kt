package app.navigation

import androidx.fragment.app.Fragment

/** Fragment that hosts in-screen navigation; back presses and refreshes go through [navigation]. */
open class NavigationFragment : Fragment() {

    @JvmField val navigation = NavigationPresenter(this)

    fun goBack() = navigation.handleBack()

    /** Applies the current navigation state to the view again. */
    fun updateNavigation() = navigation.refresh()

    companion object {
        const val INIT_FLAG = 0
        const val initMarker = 0
    }
}
