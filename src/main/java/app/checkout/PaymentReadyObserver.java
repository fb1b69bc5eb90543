/*
 * Observes two boolean checkout signals chosen by id. Id 0 shows an error popup that leads home.
 * Any other id moves the checkout forward with a payment method when true, or back to step 2 when
 * false.
 */
package app.checkout;

import android.view.View;

import androidx.lifecycle.Observer;

import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.model.remote.payment.PaymentMethods;

import app.obnedor.dialogs.Cancellable;
import app.obnedor.dialogs.ConfirmPopupBuilder;

public final class PaymentReadyObserver implements Observer {
    public final EmbeddedCheckoutFragment fragment;

    public final int id;
    public PaymentReadyObserver(EmbeddedCheckoutFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.id) {
            case 0:
                Boolean flag = (Boolean) o;

                // A false flag does nothing for id 0.
                if (flag.booleanValue()) {

                    ConfirmPopupBuilder popup = new ConfirmPopupBuilder(fragment.requireActivity());

                    popup.setTitle(R.string.generic_err_undefined_error);
                    popup.setPositiveText(android.R.string.ok);

                    // The popup is non-focusable, animated and anchored to the fragment's root
                    // view, and its OK button runs NavigateToHomeAction.
                    popup.focusable = false;
                    popup.animated = true;

                    View view = fragment.requireView();

                    popup.anchorView = view;
                    
                    popup.setPositiveAction(new NavigateToHomeAction(fragment));

                    popup.show();
                }
                return;
            default:
                flag = (Boolean) o;

                PaymentMethods paymentMethod;

                if (flag.booleanValue()) {

                    // A previously selected method wins; otherwise the first listed method is
                    // used, so the list must hold at least one entry here.
                    paymentMethod = fragment.getViewModel().selectedMethod;
                    if (paymentMethod == null) {
                        paymentMethod = fragment.getViewModel().getPaymentMethodsList().get(0);
                    }

                    // Both branches stamp lastStepTime before changing the step or the method.
                    fragment.lastStepTime = System.currentTimeMillis();
                    fragment.getViewModel().setSelectedMethod(paymentMethod);
                    fragment.onPaymentMethodChosen(paymentMethod);

                } else {

                    // On false, pending work is cancelled before the checkout returns to step 2.
                    Cancellable cancellable = fragment.cancellable;
                    if (cancellable != null) {
                        cancellable.cancel();
                    }

                    fragment.lastStepTime = System.currentTimeMillis();
                    fragment.goToStep(2);
                }
        }
    }
}
