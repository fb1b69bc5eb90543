/*
 * Observes two checkout results, picked by id. Id 0 gets a success flag and a row index and
 * removes that row from the fragment's item list with an animated layout change. Any other id gets
 * an order abort state and reports it after a cancellation. Both branches read and change fields
 * of the fragment directly.
 */
package app.checkout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.model.remote.order.AbortState;

import java.util.ArrayList;

import adapters.ItemAdapter;
import app.obnedor.dialogs.Cancellable;

public final class CancelStateObserver implements Observer {
    public final EmbeddedCheckoutFragment fragment;

    /**
     * Selects the branch in onChanged: 0 for the row-removal pair, any other value for abort
     * states.
     */
    public final int id;
    public CancelStateObserver(EmbeddedCheckoutFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.id) {
            case 0:
                kotlin.Pair result = (kotlin.Pair) o;

                // The pair holds the success flag first and the adapter index second; on failure
                // only an unknown-error toast is shown and the list is untouched.
                if (((Boolean) result.getFirst()).booleanValue()) {

                    View root = fragment.getView();
                    // A delayed transition begun before the list changes lets the container
                    // animate from its old layout to the new one.
                    androidx.transition.TransitionManager.beginDelayedTransition((ViewGroup) (root == null ? null : root.findViewById(R.id.llContainer)), null);

                    ItemAdapter adapter = fragment.adapter;
                    // Without an adapter the transition is still begun and ended, but no row is
                    // removed.
                    if (adapter != null) {

                        int adapterIndex = ((Number) result.getSecond()).intValue();
                        // Index 1 or above removes just that row. Below that, when a next row
                        // exists and has type 1, rows 0 and 1 are removed together with one range
                        // notification.
                        if (adapterIndex >= 1) {

                            adapter.items.remove(adapterIndex);
                            adapter.notifyItemRemoved(adapterIndex);

                        } else {

                            // Example: index 0 with a type-1 row at index 1 removes both and
                            // notifies range (0, 2); if row 1 is absent or of another type, only
                            // row 0 goes.
                            if (adapterIndex + 1 < adapter.items.size() && adapter.items.get(adapterIndex+1).getItemType() == 1) {
                                adapter.items.remove(1);
                                adapter.items.remove(0);
                                adapter.notifyItemRangeRemoved(0, 2);
                            } else {
                                adapter.items.remove(adapterIndex);
                                adapter.notifyItemRemoved(adapterIndex);
                            }
                        }
                    }

                    View view = fragment.getView();
                    ViewGroup group = (ViewGroup) (view == null ? null : view.findViewById(R.id.llContainer));

                    // end the transitions still running on the container
                    androidx.transition.TransitionManager.endTransitions(group);

                } else {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.payment_methods_toast_unknown_error), Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                AbortState state = (AbortState) o;

                // The pending cancellable is cancelled for every abort state, even when no
                // cancellation was requested.
                Cancellable cancellable = fragment.cancellable;
                if (cancellable != null) {
                    cancellable.cancel();
                }

                // Messages appear only while a cancellation started by the fragment is in
                // progress; the flag is cleared afterwards so a later state is not reported again.
                if (fragment.cancelling) {

                    int i = -1;
                    if (state != null) {
                        // The generated switch map turns the enum ordinal into a case number; a
                        // null state stays -1, matches no case and shows nothing.
                        i = EmbeddedCheckoutFragment.WhenMappings.$EnumSwitchMapping$1[state.ordinal()];
                    }
                    if (i != 1) {
                        if (i == 2) {
                            fragment.showError(R.string.cancel_order_error_already_cancelled);
                        } else if (i == 3) {
                            fragment.showError(R.string.cancel_order_error_deadline_exceeded);
                        }
                    } else {
                        // Case 1 shows the order-cancelled popup; cases 2 and 3 show the
                        // already-cancelled and deadline-exceeded errors.
                        fragment.showDialog(R.string.order_has_been_canceled_popup_title, R.string.order_has_been_canceled_popup_description);
                    }

                    fragment.cancelling = false;
                }
        }
    }
}
