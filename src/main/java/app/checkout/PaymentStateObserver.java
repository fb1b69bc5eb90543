/*
 * Observes Adyen component LiveData for the checkout payment fragment, and mode picks the payload.
 * Mode 0 takes component errors and acts only on a failed redirect to another app while the
 * fragment is redirecting. In that case it ends loading, cancels the payment and status polling
 * jobs, and 100 ms later runs the fragment's runnable with mode 0. Any other mode binds the pay
 * button to the latest component state.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Observer;

import com.adyen.checkout.components.ComponentError;
import com.adyen.checkout.components.GenericComponentState;
import com.app.tgtg.R;

import app.checkout.payment.PaymentViewModel;
import app.auth.HttpErrorUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class PaymentStateObserver implements Observer {
    public final int mode;
    public final CheckoutPaymentFragment fragment;

    public PaymentStateObserver(CheckoutPaymentFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode){
            default:
                GenericComponentState state = (GenericComponentState) obj;
                View view = fragment.getView();
                if (view != null) {
                    view.findViewById(R.id.btnPay).setEnabled(state.isValid());
                    View payButton = view.findViewById(R.id.btnPay);
                    Intrinsics.checkNotNullExpressionValue(payButton, "btnPay");
                    // Each state replaces the click action, so the button always pays with the
                    // newest state.
                    HttpErrorUtils.setOnClickAction(payButton, new PayClickAction(fragment, state));
                }
                break;
            case 0:
                ComponentError error = (ComponentError) obj;
                // The match is on the exact message text, so any other error, or this one outside
                // a redirect, is ignored.
                if (fragment.isRedirecting && Intrinsics.areEqual(error.getErrorMessage(), "Redirect to app failed.")) {
                    fragment.setLoading(false);
                    PaymentViewModel paymentViewModel = fragment.getPaymentViewModel();
                    Job paymentJob = paymentViewModel.paymentJob;
                    if (paymentJob != null) {
                        paymentJob.cancel(null);
                    }
                    Job statusPollingJob = paymentViewModel.statusPollingJob;
                    if (statusPollingJob != null) {
                        statusPollingJob.cancel(null);
                    }
                    // The follow-up is posted to the main thread and runs 100 ms later, after both
                    // jobs have been cancelled.
                    new Handler(Looper.getMainLooper()).postDelayed(new PaymentFragmentRunnable(fragment, 0), 100);
                    break;
                }

                break;
        }
    }
}
