package app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.checkout.MultiScreenClickListener
import app.checkout.UiRunnable
import app.checkout.ViewClickDispatcher
import com.app.tgtg.R

/** Fragment that hosts in-screen navigation; back presses and refreshes go through [navigation]. */
open class NavigationFragment : Fragment() {

    @JvmField val navigation = NavigationPresenter(this)

    fun goBack() = navigation.handleBack()

    /** Back and close both step back; hide folds the navigation away. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.navigation_view, container, false).apply {
            findViewById<View>(R.id.ivToolbarBack).setOnClickListener(MultiScreenClickListener(this@NavigationFragment, 2))
            findViewById<View>(R.id.btnClose).setOnClickListener(ViewClickDispatcher(this@NavigationFragment, 3))
            findViewById<View>(R.id.btnCollapse).setOnClickListener { it.post(UiRunnable(this@NavigationFragment, 4)) }
        }

    /** Shows the navigation fully, or folds it away. */
    fun setExpanded(expanded: Boolean) = navigation.setVisible(expanded)

    /** Shown again by its host, the navigation unfolds; hidden, it folds away. */
    override fun onHiddenChanged(hidden: Boolean) { view?.post(app.checkout.BooleanRunnable(navigation, !hidden, 1)) }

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
