/*
 * Holds two untyped values whose meaning depends on which of its three callbacks runs. onResult
 * reads them as the payment fragment and the 3-D Secure request, then queues the follow-up
 * Braintree task. onRefresh reads them as a refreshable list fragment and a view, then resets and
 * refreshes the list. b reads them as an owner and an argument for a lookup. Registering an
 * instance for a callback that does not match its values throws ClassCastException.
 */
package app.checkout;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braintreepayments.api.ThreeDSecureRequest;
import com.braintreepayments.api.ThreeDSecureResult;

import app.braintree.BraintreeHandler;
import app.braintree.ThreeDSecureListener;
import app.braintree.ThreeDSecureTask;
import app.list.ListViewModel;
import app.list.RefreshTracker;
import app.list.RefreshableListFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ThreeDSecureCallbacks implements
        ThreeDSecureListener,
        SwipeRefreshLayout.OnRefreshListener,
        lc.a.a_2 {

    public final Object fragment;
    public final Object payload;

    public ThreeDSecureCallbacks(Object fragment, Object payload) {
        this.fragment = fragment;
        this.payload = payload;
    }

    @Override
    public void onResult(ThreeDSecureResult result, Exception error) {
        final CheckoutPaymentFragment fragmentHolder = (CheckoutPaymentFragment) fragment;
        final ThreeDSecureRequest threeDSecureRequest = (ThreeDSecureRequest) payload;
        // An error only shows a toast and does not return; a non-null result is still processed
        // below.
        if (error != null) {
            Toast.makeText(fragmentHolder.requireContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }
        if (result != null) {
            // The Braintree handler must already be set. The queued task pairs the original
            // request with this result and reports back through ThreeDSecureCallback kind 1.
            final BraintreeHandler braintreeHandler = fragmentHolder.braintreeHandler;
            Intrinsics.checkNotNull(braintreeHandler);
            final FragmentActivity activity = fragmentHolder.requireActivity();
            final ThreeDSecureCallback callback = new ThreeDSecureCallback(fragmentHolder, 1);
            braintreeHandler.queue.enqueue(
                    new ThreeDSecureTask(braintreeHandler, activity, threeDSecureRequest, result, callback));
        }
    }

    @Override
    public void onRefresh() {
        final RefreshableListFragment fragInstance = (RefreshableListFragment) fragment;
        final View viewInstance = (View) payload;
        final RefreshTracker refreshTracker = fragInstance.refreshTracker;
        // The refresh tracker is reset first, when present. The keyboard is then hidden for the
        // given view before the view model reloads.
        if (refreshTracker != null) {
            refreshTracker.reset();
        }
        fragInstance.getKeyboardHelper().hide(viewInstance);
        final ListViewModel viewModel = fragInstance.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.refresh();
        final SwipeRefreshLayout swipeLayout = fragInstance.swipeLayout;
        if (swipeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        // The spinner is cleared right after refresh() returns, and the view model call comes
        // first.
        swipeLayout.setRefreshing(false);
    }

    /**
     * The result comes from calling T on the owner's c field with the stored argument.
     */
    @Override
    public Object b() {
        final jc.k_2 owner = (jc.k_2) fragment;
        final fc.i_2 argument = (fc.i_2) payload;
        return owner.c.T(argument);
    }
}
