/*
 * Observes two checkout streams chosen by id. Id 0 receives errors and resets the checkout to step
 * 1, and any other id receives payment types and rebuilds the row of payment icons. The icon row
 * is looked up again from the fragment's view before each use.
 */
package app.checkout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.model.remote.payment.PaymentType;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import app.obnedor.dialogs.Cancellable;
import app.obnedor.dialogs.PaymentMethodView;
import app.utils.ErrorUtils;

public final class CheckoutStateObserver implements Observer {
    public final EmbeddedCheckoutFragment fragment;

    public final int id;
    public CheckoutStateObserver(EmbeddedCheckoutFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.id) {
            case 0:
                Throwable error = (Throwable) o;

                // A CancellationException is ignored entirely, so cancelled work neither resets
                // the step nor shows an error.
                if (!(error instanceof CancellationException)) {
                    Cancellable cancellable = fragment.cancellable;
                    if (cancellable != null) {
                        cancellable.cancel();
                    }

                    // Pending work is cancelled, loading stops and step 1 is shown before the
                    // error message appears.
                    fragment.setLoading(false);
                    fragment.goToStep(1);

                    ErrorUtils.showError(fragment.requireContext(), error);
                }
                return;
            default:
                List<PaymentType> types = (List<PaymentType>) o;

                // The row is cleared and made visible even when the list is null, which leaves it
                // empty.
                View view = fragment.getView();
                ((LinearLayout) (view == null ? null : view.findViewById(R.id.llPaymentMethods))).removeAllViews();

                view = fragment.getView();
                ((LinearLayout) (view == null ? null : view.findViewById(R.id.llPaymentMethods))).setVisibility(View.VISIBLE);

                // A set keeps one icon per resource id, so two payment types sharing an icon
                // produce a single view; HashSet gives the icons no fixed order.
                HashSet set = new HashSet();
                if (types != null) {
                    for (PaymentType type : types) {
                        set.add(type.getIconResId());
                    }
                }

                Iterator iconResIds = set.iterator();

                while (iconResIds.hasNext()) {
                    PaymentMethodView iconView = new PaymentMethodView(fragment.getContext(), ((Number) iconResIds.next()).intValue());

                    view = fragment.getView();
                    ((LinearLayout) (view == null ? null : view.findViewById(R.id.llPaymentMethods))).addView(iconView);
                }

                view = fragment.getView();
                // With more than three icons, a global layout listener receives the row, the
                // fragment and the icon set so it can act after layout.
                if (((LinearLayout) (view == null ? null : view.findViewById(R.id.llPaymentMethods))).getChildCount() > 3) {
                    view = fragment.getView();
                    
                    View iconRow = view == null ? null : view.findViewById(R.id.llPaymentMethods);

                    iconRow.getViewTreeObserver().addOnGlobalLayoutListener(
                        new PaymentIconsLayoutListener(iconRow, fragment, set));
                }
        }
    }
}
