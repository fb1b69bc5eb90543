package app.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.adyen.checkout.components.ActionComponentData;
import com.adyen.checkout.components.GenericComponentState;
import com.app.tgtg.R;
import com.app.tgtg.model.remote.order.AuthorizationPayload;

import java.util.concurrent.TimeUnit;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvent;
import app.checkout.payment.PaymentViewModel;
import app.obnedor.dialogs.Cancellable;
import app.payments.PaymentRecord;
import settings.SettingsStore;
import app.auth.HttpErrorUtils;
import kotlin.jvm.internal.Intrinsics;
import tl.c1_2;

/**
 * mode 0 handles ActionComponentData from an extra payment step; any other mode handles a
 * GenericComponentState.
 */
public final class ActionDataObserver implements Observer {
    public final int mode;
    public final CheckoutPaymentFragment fragment;

    public ActionDataObserver(CheckoutPaymentFragment fragment, int mode) {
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
                if (view2 != null) {
                    View view3 = this$0.getView();
                    ((Button) (view3 == null ? null : view3.findViewById(R.id.btnPay))).setEnabled(state.isValid());
                    View view4 = this$0.getView();
                    if (view4 != null) {
                        view = view4.findViewById(R.id.btnPay);
                    }
                    Intrinsics.checkNotNullExpressionValue(view, "btnPay");
                    HttpErrorUtils.setOnClickAction(view, new ComponentPayClickAction(this$0, state));
                }
                break;
            case 0:
                CheckoutPaymentFragment this$02 = fragment;
                ActionComponentData actionComponentData = (ActionComponentData) obj;
                int j = CheckoutPaymentFragment.requestCode;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                PaymentViewModel paymentViewModel = this$02.paymentViewModel;
                if (paymentViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                    throw null;
                }
                // A missing payment id can only be recovered from the last payment stored in
                // settings.
                if (paymentViewModel.paymentId == null) {
                    SettingsStore settingsStore = SettingsStore.instance;
                    // The stored payment id is only restored when it is less than 12 minutes old
                    if ((settingsStore.getLastPayment().createdAt != 0 && System.currentTimeMillis() - settingsStore.getLastPayment().createdAt < TimeUnit.MINUTES.toMillis(12)
                            ? 1 : 0) == 0) {
                        Cancellable cancellable = this$02.cancellable;
                        if (cancellable != null) {
                            cancellable.cancel();
                        }
                        Toast.makeText(this$02.requireContext(), R.string.generic_err_undefined_error, 0).show();
                        Analytics.instance.trackEventProperty(AnalyticsEvent.DEBUG_PAY_REDIRECT_FAILED, "Reason", "PaymentId is null");
                        // On this path nothing is sent: the pending cancellable is cancelled, a
                        // generic error is shown and the failure is logged.
                        break;

                    } else {
                        PaymentRecord lastPayment = settingsStore.getLastPayment();
                        PaymentViewModel paymentViewModel2 = this$02.paymentViewModel;
                        if (paymentViewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                            throw null;
                        }
                        paymentViewModel2.paymentId = lastPayment.paymentId;
                        Analytics.instance.trackEvent(AnalyticsEvent.DEBUG_PAY_REDIRECT_PAYMENT_ID_RESTORED);
                    }
                }
                // Pending jobs are cleared and the status polling job is handled before the new
                // payload is sent.
                this$02.clearPendingJobs();
                PaymentViewModel paymentViewModel3 = this$02.paymentViewModel;
                if (paymentViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                    throw null;
                }
                c1_2 jobs = paymentViewModel3.statusPollingJob;
                if (jobs != null) {
                    jobs.A(null);
                }
                PaymentViewModel paymentViewModel4 = this$02.paymentViewModel;
                if (paymentViewModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                    throw null;
                }
                String str = paymentViewModel4.paymentId;
                // paymentId is either the original value or the restored one; checkNotNull throws
                // if the restored record held null.
                Intrinsics.checkNotNull(str);
                // String.valueOf turns null details into the text "null" rather than failing.
                String details = String.valueOf(actionComponentData.getDetails());
                String paymentData = actionComponentData.getPaymentData();
                PaymentViewModel paymentViewModel5 = this$02.paymentViewModel;
                if (paymentViewModel5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                    throw null;
                }
                // Only storePaymentCard, the payload type, details and paymentData are given;
                // every other payload field is null.
                paymentViewModel4.sendAdditionalAuthPayload(str, "ADYEN",
                        new AuthorizationPayload(null, null, paymentViewModel5.storePaymentCard,
                                null, "adyenAdditionalAuthorizationPayload", null, details, paymentData, null, null, null, 1835, null));
                break;
        }
    }
}
