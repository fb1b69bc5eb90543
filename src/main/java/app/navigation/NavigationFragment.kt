package app.navigation

import androidx.fragment.app.Fragment

/** Fragment that hosts in-screen navigation; back presses and refreshes go through [navigation]. */
open class NavigationFragment : Fragment() {

    @JvmField val navigation = NavigationPresenter(this)

    fun goBack() = navigation.handleBack()

    /** Shows the navigation fully, or folds it away. */
    fun setExpanded(expanded: Boolean) = navigation.setVisible(expanded)

    /** Applies the current navigation state to the view again. */
    fun updateNavigation() = navigation.refresh()

    /** Each time it shows, checks whether an update finished downloading. */
    override fun onResume() {
        super.onResume()
        (activity as? app.activity.BaseActivity)?.updateManager?.requestUpdateInfo()
            ?.addListener(app.tasks.TaskRunners.main) { app.handlers.ActionHandler(this, 0).onSuccess(it) }
    }

    /** Offers to finish the downloaded update in a snackbar over the main view's navigation bar. */
    fun onUpdateDownloaded() {
        val host = activity as? app.activity.BaseActivity ?: return
        val content = host.findViewById<android.view.ViewGroup>(android.R.id.content)
        val main = (0 until content.childCount).map(content::getChildAt).filterIsInstance<app.main.MainView>().firstOrNull() ?: return
        host.addDisposable(host.marginEmmitter.take(1).subscribe(app.adapters.ActionAdapter(main, getString(com.app.tgtg.R.string.in_app_update_restart), 0)))
    }

    companion object {
        const val INIT_FLAG = 0
        const val initMarker = 0
    }
}
