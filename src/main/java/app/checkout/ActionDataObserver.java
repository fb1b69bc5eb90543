/*
 * Observes Adyen component LiveData for the checkout payment fragment, and mode picks what each
 * update carries. Mode 0 takes action component data and sends it to the payment view model as an
 * additional authorization payload for the current payment id. If the view model has lost that id,
 * it is restored from the last stored payment. Any other mode takes a component state, matches the
 * pay button's enabled state to it and rebinds the button to pay with that state.
 */
package app.checkout;

import android.view.View;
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
import kotlinx.coroutines.Job;

public final class ActionDataObserver implements Observer {
    /**
     * 0 selects the action-data branch and any other value selects the component-state branch;
     * each branch casts the update to its own type, so the LiveData must emit the matching type.
     */
    public final int mode;
    public final CheckoutPaymentFragment fragment;

    public ActionDataObserver(CheckoutPaymentFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode){
            default:
                // Each new state replaces the click action, so a tap always pays with the latest
                // state; nothing is changed while the fragment has no view.
                GenericComponentState state = (GenericComponentState) obj;
                View view = fragment.getView();
                if (view != null) {
                    view.findViewById(R.id.btnPay).setEnabled(state.isValid());
                    View payButton = view.findViewById(R.id.btnPay);
                    Intrinsics.checkNotNullExpressionValue(payButton, "btnPay");
                    HttpErrorUtils.setOnClickAction(payButton, new ComponentPayClickAction(fragment, state));
                }
                break;
            case 0:
                ActionComponentData actionComponentData = (ActionComponentData) obj;
                PaymentViewModel paymentViewModel = fragment.getPaymentViewModel();
                // With no id, the view model cannot tell which payment the action belongs to, so
                // the stored last payment is the only fallback.
                if (paymentViewModel.paymentId == null) {
                    SettingsStore settingsStore = SettingsStore.instance;
                    // The stored payment id is only restored when it is less than 12 minutes old
                    if (!(settingsStore.getLastPayment().createdAt != 0 && System.currentTimeMillis() - settingsStore.getLastPayment().createdAt < TimeUnit.MINUTES.toMillis(12))) {
                        // Never stored (createdAt 0) or too old: cancel the pending cancellable,
                        // show a generic error, log the reason and stop without sending. Example:
                        // a record made 13 minutes ago fails the check, and one made 5 minutes ago
                        // is restored.
                        Cancellable cancellable = fragment.cancellable;
                        if (cancellable != null) {
                            cancellable.cancel();
                        }
                        Toast.makeText(fragment.requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show();
                        Analytics.instance.trackEventProperty(AnalyticsEvent.DEBUG_PAY_REDIRECT_FAILED, "Reason", "PaymentId is null");
                        break;

                    } else {
                        PaymentRecord lastPayment = settingsStore.getLastPayment();
                        paymentViewModel.paymentId = lastPayment.paymentId;
                        Analytics.instance.trackEvent(AnalyticsEvent.DEBUG_PAY_REDIRECT_PAYMENT_ID_RESTORED);
                    }
                }
                // Pending fragment jobs and any running status poll are stopped before the payload
                // is sent, so neither keeps running alongside the new authorization request.
                fragment.clearPendingJobs();
                Job statusPollingJob = paymentViewModel.statusPollingJob;
                if (statusPollingJob != null) {
                    statusPollingJob.cancel(null);
                }
                String paymentId = paymentViewModel.paymentId;
                Intrinsics.checkNotNull(paymentId);
                // The details object is sent in its string form and the payment data unchanged,
                // together with the view model's save-card choice.
                String details = String.valueOf(actionComponentData.getDetails());
                String paymentData = actionComponentData.getPaymentData();
                paymentViewModel.sendAdditionalAuthPayload(paymentId, "ADYEN",
                        new AuthorizationPayload(null, null, paymentViewModel.storePaymentCard,
                                null, "adyenAdditionalAuthorizationPayload", null, details, paymentData, null, null, null, 1835, null));
                break;
        }
    }
}
