package app.checkout;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;

import com.adyen.checkout.components.ComponentError;
import com.adyen.checkout.components.GenericComponentState;
import com.app.tgtg.R;

import app.checkout.payment.PaymentViewModel;
import app.auth.HttpErrorUtils;
import kotlin.jvm.internal.Intrinsics;
import tl.c1_2;

/**
 * mode 0 handles a ComponentError; any other mode handles a GenericComponentState and rebinds the
 * pay button.
 */
public final class PaymentStateObserver implements Observer {
    public final int mode;
    public final CheckoutPaymentFragment fragment;

    public PaymentStateObserver(CheckoutPaymentFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        View view = null;
        switch (mode){
            default:
                CheckoutPaymentFragment this$0 = fragment;
                GenericComponentState state = (GenericComponentState) obj;
                int i = CheckoutPaymentFragment.requestCode;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                View view2 = this$0.getView();
                // Skipped when the fragment has no view; inside, btnPay is assumed to exist in
                // that view.
                if (view2 != null) {
                    View view3 = this$0.getView();
                    ((Button) (view3 == null ? null : view3.findViewById(R.id.btnPay))).setEnabled(state.isValid());
                    View view4 = this$0.getView();
                    if (view4 != null) {
                        view = view4.findViewById(R.id.btnPay);
                    }
                    Intrinsics.checkNotNullExpressionValue(view, "btnPay");
                    // The click action is rebound on every change, so paying uses the latest
                    // state.
                    HttpErrorUtils.setOnClickAction(view, new PayClickAction(this$0, state));
                }
                break;
            case 0:
                CheckoutPaymentFragment this$02 = fragment;
                ComponentError error = (ComponentError) obj;
                int j = CheckoutPaymentFragment.requestCode;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Only this exact message while a redirect is in progress is handled; every other
                // error is ignored.
                if (this$02.isRedirecting && Intrinsics.areEqual(error.getErrorMessage(), "Redirect to app failed.")) {
                    this$02.setLoading(false);
                    PaymentViewModel paymentViewModel = this$02.paymentViewModel;
                    if (paymentViewModel == null) {
                        // throwUninitializedPropertyAccessException always throws; the throw only
                        // ends the branch.
                        Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                        throw null;
                    }
                    c1_2 paymentJob = paymentViewModel.paymentJob;
                    if (paymentJob != null) {
                        paymentJob.A(null);
                    }
                    c1_2 statusPollingJob = paymentViewModel.statusPollingJob;
                    if (statusPollingJob != null) {
                        statusPollingJob.A(null);
                    }
                    // Posted to the main looper 100 ms later, so it runs after this callback and
                    // the job calls above have returned.
                    new Handler(Looper.getMainLooper()).postDelayed(new PaymentFragmentRunnable(this$02, 0), 100);
                    break;
                }

                break;
        }
    }
}
