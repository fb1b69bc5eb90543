/*
 * Packs many unrelated listener interfaces into one class. Most methods cast target to the single
 * type they serve and pass the event there, so an instance only works for the callback it was
 * built for. Only accept and onRefresh read kind, which picks their branch. The accept branches
 * turn inset values into padding, margins or heights for one screen each. onRefresh either loads a
 * first page or clears the list and resets its paginator, then stops the refresh spinner.
 */
package app.adapters

import android.animation.ValueAnimator
import android.app.Activity
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activity.BaseActivity
import app.list.ItemListFragment
import app.list.ItemTabFragment
import app.location.LocationPickerView
import app.main.MainView
import app.review.ReviewHelper
import app.tabs.MainTabFragment
import app.utils.ErrorUtils
import bo.app.l1_2
import bo.app.t1_2
import com.adyen.checkout.card.CardView
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.app.tgtg.R
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.optin.OptInView
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBuckets
import com.app.tgtg.customview.BottomFadingScrollView
import com.app.tgtg.customview.LocationpickerOverlayHuawei
import com.app.tgtg.customview.RecommendationEmptyCard
import com.appboy.Appboy
import com.appboy.IAppboyEndpointProvider
import com.google.android.play.core.review.ReviewInfo
import com.huawei.hms.maps.HuaweiMap

class CallbackAdapter(private val target: Any, private val kind: Int) :
    fe.d_2, AdyenTextInputEditText.Listener, io.reactivex.functions.Consumer<Any?>, HuaweiMap.OnCameraMoveListener, wf.c_2,
    SwipeRefreshLayout.OnRefreshListener, wf.a, IAppboyEndpointProvider, rg.a {

    /**
     * Passes name and params unchanged through target, cast to pg.a.
     */
    override fun a(name: String, params: Bundle) =
        (target as pg.a)
            .b.a(name, params)

    override fun accept(value: Any?) {
        when (kind) {
            2 -> {
                val activity = target as HowDoesItWorkActivity
                val margins = value as BaseActivity.MarginOffset
                // The toolbar grows by the top inset, and the scroll view's bottom margin
                // becomes the bottom inset.
                val toolbarHeight: Int = ErrorUtils.dpToPx(65) + margins.top
                val toolbar = activity.findViewById<ConstraintLayout>(R.id.toolbar)
                toolbar.layoutParams.height = toolbarHeight
                // Changing layoutParams.height alone does not relayout the view, so requestLayout
                // follows.
                activity.findViewById<ConstraintLayout>(R.id.toolbar).requestLayout()
                val scrollView = activity.findViewById<BottomFadingScrollView>(R.id.scrollView)
                (scrollView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = margins.bottom
            }
            5 -> {
                val fragment = target as MainTabFragment
                val margins = value as BaseActivity.MarginOffset
                // For example, a bottom inset of 40 and a navigation bar height of 150 give 190,
                // so the content clears both.
                val bottomPadding: Int = margins.bottom + fragment.mainActivity.getMainView().bottomNavViewHeight
                val topPadding: Int = margins.top
                val contentView = fragment.contentView
                // Without a content view nothing is animated, and these insets are dropped.
                if (contentView != null) {
                    // Bottom padding animates from its current value to bottomPadding over 420 ms,
                    // while top padding is set to the top inset on every frame.
                    val animator = ValueAnimator.ofInt(
                        contentView.getPaddingBottom(),
                        bottomPadding
                    )
                    animator.duration = 420
                    animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { valueAnimator: ValueAnimator ->
                        val padding = valueAnimator.animatedValue as Int
                        contentView.setPadding(
                            contentView.getPaddingLeft(),
                            topPadding,
                            contentView.getPaddingRight(),
                            padding
                        )
                    })
                    animator.start()
                }
            }
            7 -> {
                val optInView = target as OptInView
                val margins = value as BaseActivity.MarginOffset
                // Unlike the other branches, this passes the change in the bottom inset, not its
                // absolute value.
                ErrorUtils.addBottomInset(optInView.btnNegative, margins.deltaBottom)
            }
            else -> {
                val browseBuckets = target as BrowseBuckets
                val margins = value as BaseActivity.MarginOffset
                val emptyCard = browseBuckets.findViewById<RecommendationEmptyCard>(R.id.recommendationEmptyCard)
                val paddingLeft = browseBuckets.findViewById<RecommendationEmptyCard>(R.id.recommendationEmptyCard).paddingLeft
                val topInset: Int = margins.top
                // Horizontal padding is kept, top becomes 48dp plus the top inset, and bottom
                // becomes the bottom inset.
                emptyCard.setPadding(
                    paddingLeft,
                    ErrorUtils.dpToPx(48) + topInset,
                    browseBuckets.findViewById<RecommendationEmptyCard>(R.id.recommendationEmptyCard).paddingRight,
                    margins.bottom
                )
            }
        }
    }

    override fun b(task : wf.l_2) {
        val reviewHelper = target as ReviewHelper
        // When task.f() is false, reviewInfo keeps whatever it held before, possibly null.
        if (!task.f()) {
            return
        }
        reviewHelper.reviewInfo = task.e() as ReviewInfo
    }

    /**
     * This runs on every camera movement, so the overlay hears about each step while the map
     * moves.
     */
    override fun onCameraMove() {
        val pickerView = target as LocationPickerView
        pickerView.findViewById<LocationpickerOverlayHuawei>(R.id.locationOverLayHuawei).onMapMoved()
    }

    override fun onRefresh() {
        when (kind) {
            6 -> {
                val fragment = target as ItemListFragment
                // An empty adapter triggers a fresh load. Otherwise the items are cleared and the
                // paginator is reset with 1, where the tab variant uses 0.
                if (fragment.adapter.itemCount() == 0) {
                    fragment.loadItems()
                } else {
                    fragment.adapter.items.clear()
                    fragment.paginator!!.reset(1)
                }
                // The spinner stops straight away. The !! needs the fragment's view and its
                // swipeRefreshLayout to exist, or it throws NullPointerException.
                val view = fragment.view
                (if (view == null) null else view.findViewById(R.id.swipeRefreshLayout)
                        as SwipeRefreshLayout?)!!
                    .setRefreshing(false)
            }
            else -> {
                val fragment = target as ItemTabFragment
                // The keyboard is hidden first, then the same load-or-reset choice runs.
                fragment.keyboardHelper().hide(fragment.view)
                if (fragment.adapter.itemCount() == 0) {
                    fragment.loadItems()
                } else {
                    fragment.adapter.items.clear()
                    fragment.paginator!!.reset(0)
                }
                fragment.swipeLayout.setRefreshing(false)
            }
        }
    }

    override fun onSuccess(value: Any?) {
        val mainView = target as MainView
        val updateInfo = value as mf.a
        // The flow starts only when o() returns 2 and j(...) is non-null. Any other result is
        // ignored.
        if (updateInfo.o() == 2 && updateInfo.j(mf.c_2.c(0)) != null) {
            try {
                // The view is registered as listener before the flow starts. A SendIntentException
                // is only printed, and the listener stays registered.
                mainView.updateManager.registerListener(mainView)
                mainView.updateManager.startUpdateFlowForResult(updateInfo, 0, mainView.context as Activity, 1269)
            } catch (ex: IntentSender.SendIntentException) {
                ex.printStackTrace()
            }
        }
    }

    override fun getApiEndpoint(uri: Uri?): Uri? {
        // target must be a String here, and the URI is passed on as given, null included.
        return Appboy.s(target as String, uri)
    }

    override fun onFailure(e: Exception?) {
        l1_2.a(target as t1_2, e)
    }

    override fun onTextChanged(editable: Editable?) =
        CardView.r(target as CardView, editable)
}
