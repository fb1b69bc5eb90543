/*
 * Lets one LiveData observer class serve several screens: onChanged casts both the target and the
 * emitted value to the types expected for its kind. Kinds 0 to 5 each handle one screen, and every
 * other kind handles removal of a stored payment method. A mismatched target or value type for a
 * kind throws ClassCastException, and several branches also require the value to be non-null.
 */
package app.checkout;

import android.app.Activity;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.activities.recommendation.RecommendationActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity;
import com.app.tgtg.model.remote.UserItemPreferences;
import com.app.tgtg.model.remote.item.response.Item;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import app.callbacks.ScreenRunnable;
import app.databinding.ActivityItemViewBinding;
import app.obnedor.dialogs.Cancellable;
import app.obnedor.dialogs.SnackbarBuilder;
import app.location.LocationListFragment;
import app.payment.detail.PaymentMethodItem;
import app.toggle.ToggleFragment;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

// Observer shared by several screens; kind selects which screen handles the change
public final class SwitchingObserver implements Observer<Object> {

    public final int kind;
    public final Object target;

    public SwitchingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object p) {
        switch (kind) {
            // The emitted value is ignored. Any stored Cancellable is cancelled before reload is
            // called.
            case (0): {
                final EmbeddedCheckoutFragment checkout = (EmbeddedCheckoutFragment) target;
                final Cancellable cancellable = checkout.cancellable;
                if (cancellable != null) {
                    cancellable.cancel();
                }
                checkout.reload();
                return;
            }
            case (1): {
                final Boolean isFavorite = (Boolean) p;
                final ItemViewActivity itemView = (ItemViewActivity) target;
                // A null value is ignored, so no result and no snackbar.
                if (isFavorite != null) {
                    final boolean favorite = isFavorite;
                    // The result is set only when this activity is not the task root. The item and
                    // its id must be non-null, or checkNotNull throws.
                    if (!itemView.isTaskRoot()) {
                        final Object item = itemView.getViewModel().item.getValue();
                        Intrinsics.checkNotNull(item);
                        final String itemId = ((Item) item).getInformation().getItemId();
                        Intrinsics.checkNotNull(itemId);
                        final Intent intent = new Intent();
                        intent.putExtra("favorite_changed", true);
                        intent.putExtra("itemId", itemId);
                        intent.putExtra("favorite", favorite);
                        itemView.setResult(Activity.RESULT_OK, intent);
                    }
                    // The snackbar appears only when the item becomes a favourite; removing a
                    // favourite shows none.
                    if (favorite) {
                        final ActivityItemViewBinding binding = itemView.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.messageBar.show(R.string.added_to_favorites_snack_message, R.drawable.ic_heart_small);
                    }
                }
                return;
            }
            case (2): {
                final Boolean enabled = (Boolean) p;
                final ToggleFragment toggle = (ToggleFragment) target;
                // Null leaves the toggle untouched; only true or false call onEnabled or
                // onDisabled.
                if (enabled != null) {
                    if (enabled) {
                        toggle.onEnabled();
                    } else {
                        toggle.onDisabled();
                    }
                }
                return;
            }
            case (3): {
                final Boolean hideList = (Boolean) p;
                final LocationListFragment locationList = (LocationListFragment) target;
                // The branch runs only when the value differs from the stored listHidden, and
                // areEqual also handles null on either side. Once the values differ, hideList is
                // unboxed, so a null value throws NullPointerException.
                if (!Intrinsics.areEqual(locationList.listHidden, hideList)) {
                    final View root = locationList.getView();
                    final View locationLayout = root == null ? null : root.findViewById(R.id.locationLayout);
                    final float[] values = new float[1];
                    // The value is an absolute translationY target, not a delta. With an offset of
                    // 200, hiding moves the layout to -200 and showing moves it back to 200 over
                    // 500 ms.
                    values[0] = hideList ? -locationList.locationOffset : locationList.locationOffset;
                    final ObjectAnimator animator = ObjectAnimator.ofFloat(locationLayout, "translationY", values);
                    // Auto-cancel stops any earlier translationY animator on the same view, so
                    // quick toggles do not run against each other.
                    animator.setAutoCancel(true);
                    animator.setDuration(500L);
                    animator.start();
                    // Only hiding changes the item list, setting it transparent and GONE; showing
                    // only moves the layout.
                    if (hideList) {
                        final View alphaRoot = locationList.getView();
                        ((RecyclerView) (alphaRoot == null ? null : alphaRoot.findViewById(R.id.itemList))).setAlpha(0.0F);
                        final View visibilityRoot = locationList.getView();
                        ((RecyclerView) (visibilityRoot == null ? null : visibilityRoot.findViewById(R.id.itemList)))
                                .setVisibility(View.GONE);
                    }
                    // The new state is stored after animating, so a repeated identical value is
                    // skipped by the check above.
                    locationList.listHidden = hideList;
                }
                return;
            }
            case (4): {
                final Boolean showPaymentSaved = (Boolean) p;
                final PurchaseSuccessActivity purchaseSuccess = (PurchaseSuccessActivity) target;
                // The value is unboxed, so it must be non-null. True schedules ScreenRunnable kind
                // 3 on the current thread's looper after 2000 ms.
                if (showPaymentSaved) {
                    new Handler().postDelayed(new ScreenRunnable(purchaseSuccess, 3), 2000L);
                }
                return;
            }
            case (5): {
                final UserItemPreferences filter = (UserItemPreferences) p;
                final RecommendationActivity recommendation = (RecommendationActivity) target;
                // The value is passed through unchanged, including null.
                recommendation.applyFilter(filter);
                return;
            }
            default: {
                // The default kind expects a Pair whose first element is a Boolean success flag
                // and whose second is a Number holding the adapter position. For example,
                // Pair(true, 2) removes the item at position 2.
                final Pair<?, ?> result = (Pair<?, ?>) p;
                final PaymentDetailActivity paymentDetail = (PaymentDetailActivity) target;
                if ((Boolean) result.getFirst()) {
                    final ItemAdapter<PaymentMethodItem> adapter = paymentDetail.paymentAdapter;
                    if (adapter != null) {
                        adapter.remove(((Number) result.getSecond()).intValue());
                    }
                    final ItemAdapter<PaymentMethodItem> currentAdapter = paymentDetail.paymentAdapter;
                    // The empty state is shown only when an adapter exists and now holds zero
                    // items; a null adapter passes false.
                    paymentDetail.showEmptyState(currentAdapter != null && currentAdapter.getAdapterItemCount() == 0);
                    final SnackbarBuilder snackbar = new SnackbarBuilder(paymentDetail);
                    snackbar.setMessage(R.string.payment_method_snack_card_removed);
                    snackbar.host = paymentDetail;
                    snackbar.show();
                } else {
                    // On failure, the list is left as it was and only a toast is shown.
                    paymentDetail.showToast(R.string.payment_methods_toast_unknown_error);
                }
            }
        }
    }
}
