/*
 * Dispatches many unrelated callback interfaces through one class, each instance built with a
 * target object and an integer kind. Every callback casts the target to the type it works on. For
 * onRefresh, onTextChanged and accept, the kind chooses which branch and target type apply. The
 * caller must pair target, kind and the interface it registers the instance under consistently, or
 * the casts throw ClassCastException. No state is kept beyond the two final fields.
 */
package app.adapters;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bo.app.l1_2;
import bo.app.t1_2;

import com.adyen.checkout.bcmc.BcmcView;
import com.adyen.checkout.card.CardView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.access.EmailCodeAccessActivity;
import com.app.tgtg.activities.filter.FilterActivity;
import com.app.tgtg.activities.main.fragments.favorites.ItemListView;
import com.app.tgtg.activities.postpurchase.phoneexplanation.NewPhoneExplanationActivity;
import com.app.tgtg.activities.recommendation.RecommendationActivity;
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBuckets;
import com.app.tgtg.activities.wecare.WeCareActivity;
import com.app.tgtg.customview.LocationpickerOverlayHuawei;
import com.app.tgtg.customview.TGTGLoadingView;
import com.huawei.hms.maps.HuaweiMap;

import app.activity.BaseActivity;

import databinding.ActivityRecommendationBinding;
import favorites.FavoritesFragment;
import app.location.LocationPickerView;
import app.utils.ErrorUtils;
import util.HttpErrorUtils;
import wecare.WeCareAdapter;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import tg.p0_2;

public final class CallbackDispatcher implements fe.e_2, AdyenTextInputEditText.Listener, io.reactivex.functions.Consumer, vd.c_2.e_2, HuaweiMap.OnCameraMoveListener, nm.c_2.f_2, SwipeRefreshLayout.OnRefreshListener, sg.b_2, fe.a {
    // Selects which of the merged callbacks this instance performs.
    public final int kind;
    /**
     * Object each callback acts on; its runtime type must match what the called method and kind
     * expect.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // fe.a
    public Object d(fe.g_2 task) {
        // Counts down the latch held in target so a thread awaiting it can continue; the task
        // argument is not read and null is always returned.
        CountDownLatch latch = (CountDownLatch) this.target;
        ExecutorService executor = p0_2.a;
        latch.countDown();
        return null;
    }

    @Override // com.huawei.hms.maps.HuaweiMap.OnCameraMoveListener
    public void onCameraMove() {
        // Forwards every camera move to the overlay inside the picker view, looking the overlay up
        // by id on each call.
        LocationPickerView pickerView = (LocationPickerView) this.target;
        ((LocationpickerOverlayHuawei) pickerView.findViewById(R.id.locationOverLayHuawei)).onMapMoved();
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // Kind 8 means target is a FavoritesFragment; every other kind treats target as a
        // WeCareActivity.
        if (this.kind != 8) {
            WeCareActivity weCareActivity = (WeCareActivity) this.target;
            WeCareAdapter adapter = weCareActivity.adapter;
            // The adapter's items are cleared and the adapter notified before reloading, so old
            // entries are gone while the first page loads.
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            ((SwipeRefreshLayout) weCareActivity.findViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
            ((TGTGLoadingView) weCareActivity.findViewById(R.id.tgtgLoadingView)).setVisibility(View.VISIBLE);
            // Page and cursor are reset so loadPage(0) fetches from the start instead of
            // continuing after the last loaded page.
            weCareActivity.page = 0;
            weCareActivity.nextCursor = null;
            weCareActivity.loadPage(0);
            return;
        }
        FavoritesFragment favoritesFragment = (FavoritesFragment) this.target;
        View view = favoritesFragment.getView();
        ItemListView itemListView = (ItemListView) (view == null ? null : view.findViewById(R.id.itemListView));
        // The list is marked refreshing before any load starts.
        itemListView.isRefreshing = true;
        // With no data yet a full initial load runs; otherwise the pager is reset and page 1 is
        // loaded again.
        if (itemListView.listAdapter.getDataCount() == 0) {
            itemListView.loadItems();
        } else {
            itemListView.listAdapter.pager.reset();
            itemListView.pageLoader.loadPage(1);
        }
    }

    @Override // com.adyen.checkout.components.ui.view.AdyenTextInputEditText.Listener
    public void onTextChanged(Editable editable) {
        // Kind 1 routes the edited text to BcmcView's handler; any other kind to CardView's.
        if (this.kind == 1) {
            BcmcView.e((BcmcView) this.target, editable);
        } else {
            CardView.l((CardView) this.target, editable);
        }
    }

    @Override // sg.b_2
    public void a(sg.a handler) {
        pg.a proxy = (pg.a) this.target;
        // Locking on the proxy makes the type check, the record in proxy.d and the forward to
        // proxy.c one step for other code locking on the same object.
        synchronized (proxy) {
            // The handler is stored in proxy.d only while proxy.c is an sg.c_2; in every case it
            // is then passed to proxy.c.a.
            if (proxy.c instanceof sg.c_2) {
                proxy.d.add(handler);
            }
            proxy.c.a(handler);
        }
    }

    @Override
    public void accept(Object obj) {
        // Kinds 3, 4, 9, 10 and 11 receive a BaseActivity.MarginOffset and apply its top value to
        // an upper view and its bottom value to a lower one; any other kind reports a failure to a
        // Consumer.
        switch (this.kind) {
            case 3:
                EmailCodeAccessActivity emailCodeAccessActivity = (EmailCodeAccessActivity) this.target;
                BaseActivity.MarginOffset margins = (BaseActivity.MarginOffset) obj;
                ConstraintLayout header = (ConstraintLayout) emailCodeAccessActivity.findViewById(R.id.header);
                ErrorUtils.setTopMargin(header, margins.top);
                ScrollView content = (ScrollView) emailCodeAccessActivity.findViewById(R.id.content);
                ErrorUtils.setBottomMargin(content, margins.bottom);
                return;
            case 4:
                FilterActivity filterActivity = (FilterActivity) this.target;
                BaseActivity.MarginOffset insets = (BaseActivity.MarginOffset) obj;
                LinearLayout toolbar = (LinearLayout) filterActivity.findViewById(R.id.toolbar);
                // The toolbar takes the top offset through updateMargins with zero left, right and
                // bottom.
                HttpErrorUtils.updateMargins(toolbar, 0, insets.top, 0, 0, 13);
                Button btnPositive = (Button) filterActivity.findViewById(R.id.btnPositive);
                ErrorUtils.setBottomMargin(btnPositive, insets.bottom);
                return;
            case 9:
                NewPhoneExplanationActivity newPhoneExplanationActivity = (NewPhoneExplanationActivity) this.target;
                BaseActivity.MarginOffset margins2 = (BaseActivity.MarginOffset) obj;
                LottieAnimationView animation = (LottieAnimationView) newPhoneExplanationActivity.findViewById(R.id.animation);
                ErrorUtils.setTopMargin(animation, margins2.top);
                Button btnNegative = (Button) newPhoneExplanationActivity.findViewById(R.id.btnNegative);
                ErrorUtils.setBottomMargin(btnNegative, margins2.bottom);
                return;
            case 10:
                RecommendationActivity recommendationActivity = (RecommendationActivity) this.target;
                BaseActivity.MarginOffset insets2 = (BaseActivity.MarginOffset) obj;
                // This screen reaches its views through its binding rather than findViewById.
                ActivityRecommendationBinding binding = recommendationActivity.binding;
                LinearLayout toolbar2 = binding.toolbar.toolbar;
                HttpErrorUtils.updateMargins(toolbar2, 0, insets2.top, 0, 0, 13);
                ActivityRecommendationBinding binding2 = recommendationActivity.binding;
                Button btnPositive2 = binding2.btnPositive;
                ErrorUtils.setBottomMargin(btnPositive2, insets2.bottom);
                return;
            case 11:
                BrowseBuckets browseBuckets = (BrowseBuckets) this.target;
                BaseActivity.MarginOffset insets3 = (BaseActivity.MarginOffset) obj;
                ((RecyclerView) browseBuckets.findViewById(R.id.rvView)).setPadding(((RecyclerView) browseBuckets.findViewById(R.id.rvView)).getPaddingLeft(), 0, ((RecyclerView) browseBuckets.findViewById(R.id.rvView)).getPaddingRight(), insets3.bottom);
                return;
            default:
                // Error path: obj is cast to Throwable, and the consumer receives Boolean.FALSE,
                // not the throwable.
                Consumer consumer = (Consumer) this.target;
                Throwable th = (Throwable) obj;
                consumer.accept(Boolean.FALSE);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Target is cast to t1_2 and the value to Void before both go to l1_2.a; any non-null
        // value throws ClassCastException.
        l1_2.a((t1_2) this.target, (Void) obj);
    }
}
