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

/**
 * kind picks the branch in accept and onRefresh. target is cast to the type that branch or method
 * expects, so a mismatched target throws ClassCastException.
 */
class CallbackAdapter(private val target: Any, private val kind: Int) :
    fe.d_2, AdyenTextInputEditText.Listener, mk.b_2, HuaweiMap.OnCameraMoveListener, wf.c_2,
    SwipeRefreshLayout.OnRefreshListener, wf.a, IAppboyEndpointProvider, rg.a {

    override fun a(s: String, b: Bundle) =
        (target as pg.a)
            .b.a(s, b)

    override fun accept(value: Any?) {
        when (kind) {
            2 -> {
                val a = target as HowDoesItWorkActivity
                val a4 = value as BaseActivity.MarginOffset
                // The toolbar grows by the top inset x, and the scroll view's bottom margin
                // becomes the bottom inset y.
                val max: Int = ErrorUtils.dpToPx(65) + a4.x
                val linearLayout2 = a.findViewById<ConstraintLayout>(R.id.toolbar)
                linearLayout2.layoutParams.height = max
                // Editing layoutParams in place does not re-measure the view; this call applies
                // the new height.
                a.findViewById<ConstraintLayout>(R.id.toolbar).requestLayout()
                val btnAccept2 = a.findViewById<BottomFadingScrollView>(R.id.scrollView)
                (btnAccept2.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = a4.y
            }
            5 -> {
                val a = target as MainTabFragment
                val a4 = value as BaseActivity.MarginOffset
                // The target bottom padding is the bottom inset plus the nav bar height, e.g. 40 +
                // 150 = 190.
                val d: Int = a4.y + a.mainActivity.getMainView().bottomNavViewHeight
                val a2: Int = a4.x
                val normalHeightInPixels2 = a.contentView
                // contentView can be null when the view does not exist; the inset is then dropped,
                // not queued.
                if (normalHeightInPixels2 != null) {
                    // Bottom padding animates from its current value to d over 420 ms, while top
                    // padding is set to x on every frame.
                    val ofInt2 = ValueAnimator.ofInt(
                        normalHeightInPixels2.getPaddingBottom(),
                        d
                    )
                    ofInt2.duration = 420
                    ofInt2.addUpdateListener(ValueAnimator.AnimatorUpdateListener { valueAnimator: ValueAnimator ->
                        val integer = valueAnimator.animatedValue as Int
                        normalHeightInPixels2.setPadding(
                            normalHeightInPixels2.getPaddingLeft(),
                            a2,
                            normalHeightInPixels2.getPaddingRight(),
                            integer
                        )
                    })
                    ofInt2.start()
                }
            }
            7 -> {
                val optInView = target as OptInView
                val a4 = value as BaseActivity.MarginOffset
                ErrorUtils.addBottomInset(optInView.btnNegative, a4.deltaY)
            }
            else -> {
                val a = target as BrowseBuckets
                val margins = value as BaseActivity.MarginOffset
                val group = a.findViewById<RecommendationEmptyCard>(R.id.recommendationEmptyCard)
                val paddingLeft = a.findViewById<RecommendationEmptyCard>(R.id.recommendationEmptyCard).paddingLeft
                val a2: Int = margins.x
                // Horizontal padding is kept, top becomes 48dp plus the top inset, and bottom
                // becomes y.
                group.setPadding(
                    paddingLeft,
                    ErrorUtils.dpToPx(48) + a2,
                    a.findViewById<RecommendationEmptyCard>(R.id.recommendationEmptyCard).paddingRight,
                    margins.y
                )
            }
        }
    }

    override fun b(l_ : wf.l_2) {
        val a = target as ReviewHelper
        // Only a successful task carries a ReviewInfo; on failure the previous reviewInfo stays.
        if (!l_.f()) {
            return
        }
        a.reviewInfo = l_.e() as ReviewInfo
    }

    override fun onCameraMove() {
        val a = target as LocationPickerView
        a.findViewById<LocationpickerOverlayHuawei>(R.id.locationOverLayHuawei).onMapMoved()
    }

    override fun onRefresh() {
        when (kind) {
            6 -> {
                val a = target as ItemListFragment
                // An empty list loads from scratch. Otherwise items are cleared and the paginator
                // is reset, with 1 here but 0 in the tab branch.
                if (a.adapter.itemCount() == 0) {
                    a.loadItems()
                } else {
                    a.adapter.items.clear()
                    a.paginator!!.reset(1)
                }
                val view = a.view
                (if (view == null) null else view.findViewById(R.id.swipeRefreshLayout)
                        as SwipeRefreshLayout?)!!
                    .setRefreshing(false)
            }
            else -> {
                val a = target as ItemTabFragment
                a.keyboardHelper().hide(a.view)
                if (a.adapter.itemCount() == 0) {
                    a.loadItems()
                } else {
                    a.adapter.items.clear()
                    a.paginator!!.reset(0)
                }
                // The spinner stops right away in both branches, not when loading completes.
                a.swipeLayout.setRefreshing(false)
            }
        }
    }

    override fun onSuccess(value: Any?) {
        val a = target as MainView
        val a2 = value as mf.a
        // Proceeds only when o() returns 2 and j(...) is non-null.
        if (a2.o() == 2 && a2.j(mf.c_2.c(0)) != null) {
            try {
                a.updateManager.b(a)
                a.updateManager.d(a2, 0, a.context as Activity, 1269)
            } catch (ex: IntentSender.SendIntentException) {
                ex.printStackTrace()
            }
        }
    }

    override fun getApiEndpoint(uri: Uri?): Uri? {
        return Appboy.s(target as String, uri)
    }

    override fun onFailure(e: Exception?) {
        l1_2.a(target as t1_2, e)
    }

    override fun onTextChanged(editable: Editable?) =
        CardView.r(target as CardView, editable)
}
