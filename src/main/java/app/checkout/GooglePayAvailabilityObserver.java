/*
 * Handles the Google Pay availability result for the checkout payment fragment. When Google Pay is
 * available and a configuration is present, it creates the component, keeps it on the fragment,
 * observes it and opens the Google Pay screen. Any exception on that path is logged and shown as a
 * generic error toast. In all other cases it cancels the fragment's pending cancellable and shows
 * a card-not-supported dialog.
 */
package app.checkout;

import android.os.Bundle;
import android.widget.Toast;

import com.adyen.checkout.components.ComponentAvailableCallback;
import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.googlepay.GooglePayComponent;
import com.adyen.checkout.googlepay.GooglePayConfiguration;
import com.app.tgtg.R;

import app.checkout.observers.LiveDataObserver;
import app.obnedor.dialogs.Cancellable;
import app.dialogs.ErrorDialogFragment;
import app.ui.Toasts;
import app.utils.ErrorUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the Google Pay screen when Google Pay is available, otherwise shows an error dialog.
 */
public final class GooglePayAvailabilityObserver implements ComponentAvailableCallback {

    public final CheckoutPaymentFragment fragment;

    public GooglePayAvailabilityObserver(CheckoutPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAvailabilityResult(boolean isAvailable, PaymentMethod paymentMethod, Configuration configuration) {
        // Casting happens before any check; a null configuration passes the cast and leads to the
        // error dialog.
        GooglePayConfiguration googlePayConfiguration = (GooglePayConfiguration) configuration;
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        // Both conditions must hold, so an available method with no configuration is handled as
        // unavailable.
        if (isAvailable && googlePayConfiguration != null) {
            try {
                GooglePayComponent googlePayComponent = GooglePayComponent.PROVIDER.get(fragment.requireActivity(), paymentMethod, googlePayConfiguration);
                fragment.googlePayComponent = googlePayComponent;
                // The wallet's answer goes on to payment through the payment dialog's observer.
                googlePayComponent.observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(fragment, 2));
                Intrinsics.checkNotNull(googlePayComponent);
                // The screen's result comes back under this request code, so result handling must
                // use the same value.
                googlePayComponent.startGooglePayScreen(fragment.requireActivity(), CheckoutPaymentFragment.requestCode);
            } catch (Exception ex) {
                ErrorUtils.logException(ex);
                // The toast needs a context, so it is skipped once the fragment is detached; the
                // exception is still logged.
                if (fragment.getContext() != null) {
                    Toasts.show(fragment, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT);
                }
            }
        } else {
            // The title and message are passed as string resource ids under the keys title and
            // message.
            Bundle bundle = new Bundle();
            bundle.putInt("title", R.string.payment_error_title_card_not_supported);
            bundle.putInt("message", R.string.payment_error_description_card_not_supported);
            // Cancelled before the dialog appears, as the other checkout error paths also do
            // before reporting.
            Cancellable cancellable = fragment.cancellable;
            if (cancellable != null) {
                cancellable.cancel();
            }
            final ErrorDialogFragment errorDialog = new ErrorDialogFragment();
            errorDialog.setArguments(bundle);
            // Shown through the child fragment manager under the tag error_view, which ties the
            // dialog to this fragment's lifecycle.
            errorDialog.show(fragment.getChildFragmentManager(), "error_view");
        }
    }
}
