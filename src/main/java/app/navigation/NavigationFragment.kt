package app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import android.widget.TextView
import app.tabs.MainTabFragment
import app.checkout.MultiScreenClickListener
import app.checkout.UiRunnable
import app.checkout.ViewClickDispatcher
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmorestuff.orders.ui.OrderListView

/** The account tab of the main screen, whose entries open the account screens; back presses and refreshes go through [navigation]. */
open class NavigationFragment : MainTabFragment() {

    @JvmField val navigation = NavigationPresenter(this)

    fun goBack() = navigation.handleBack()

    /** Back and close both step back; hide folds the navigation away; each entry opens its screen. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        (inflater.inflate(R.layout.navigation_view, container, false) as ViewGroup).apply {
            findViewById<TextView>(R.id.tvToolbarTitle).setText(R.string.main_tab_account)
            findViewById<View>(R.id.ivToolbarBack).setOnClickListener(MultiScreenClickListener(this@NavigationFragment, 2))
            findViewById<View>(R.id.btnClose).setOnClickListener(ViewClickDispatcher(this@NavigationFragment, 3))
            findViewById<View>(R.id.btnCollapse).setOnClickListener { it.post(UiRunnable(this@NavigationFragment, 4)) }
            mapOf(
                R.string.screens_profile to ProfileActivity::class.java, R.string.account_details_title to AccountDetailsActivity::class.java,
                R.string.screens_payment_methods to PaymentDetailActivity::class.java, R.string.screens_orders to OrderListView::class.java,
                R.string.screens_hidden_stores to HiddenStoresActivity::class.java,
            ).forEach { (text, screen) ->
                addView(TextView(context, null, 0, R.style.ScreensMenuItem).apply {
                    setText(text)
                    setOnClickListener { startActivity(Intent(context, screen)) }
                })
            }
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
    }
}
