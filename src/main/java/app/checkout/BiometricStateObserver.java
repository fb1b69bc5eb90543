/*
 * Observes checkout LiveData for the payment fragment. Once an order is paid and the device
 * supports strong biometrics, it asks whether to enable them. While that prompt is open, it
 * disables the pay, cancel and save-card controls and covers the payment views with a
 * touch-absorbing overlay. Otherwise it returns to the payment method selection. For a Dotpay
 * state, it refreshes the pay button, the payment details line and the price, and rebinds the
 * button's click action to that state.
 */
package app.checkout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.biometric.BiometricManager;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.adyen.checkout.components.GenericComponentState;
import com.app.tgtg.R;
import com.app.tgtg.model.remote.payment.PaymentType;

import app.obnedor.dialogs.ConfirmPopupBuilder;
import app.auth.HttpErrorUtils;
import app.utils.PriceFormatter;
import kotlin.jvm.internal.Intrinsics;

/**
 * mode 0 receives the paid order's id and offers biometrics; any other mode handles a Dotpay
 * component state.
 */
public final class BiometricStateObserver implements Observer {
    /**
     * 0 for the order id stream; any other value for the component state stream.
     */
    public final int mode;
    public final CheckoutPaymentFragment fragment;

    public BiometricStateObserver(CheckoutPaymentFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode){
            case 0:
                String orderId = (String) obj;
                // Loading ends before either outcome, so the spinner is gone whether the prompt or
                // the method list follows.
                fragment.setLoading(false);
                // Offer biometrics only when the device can authenticate
                if (BiometricManager.from(fragment.requireContext()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
                    // Both popup buttons carry the same order id, and accepting and declining lead
                    // to different actions for that order.
                    Intrinsics.checkNotNullExpressionValue(orderId, "it");
                    ConfirmPopupBuilder popup = new ConfirmPopupBuilder(fragment.requireActivity());
                    popup.title = fragment.getString(R.string.checkout_enble_biometrics_title);
                    popup.message = fragment.getString(R.string.checkout_enble_biometrics_description);
                    popup.setPositiveButtonText(R.string.checkout_enble_biometrics_btn_yes);
                    popup.setPositiveAction(new BiometricsAcceptAction(fragment, orderId));
                    popup.setNegativeButtonText(R.string.checkout_enble_biometrics_btn_no);
                    popup.negativeAction = new SaveBiometricCardAction(fragment, orderId);
                    popup.cancelable = false;
                    View rootView = fragment.requireView();
                    Intrinsics.checkNotNullExpressionValue(rootView, "requireView()");
                    popup.anchorView = rootView;
                    popup.show();
                    // Lock the payment form while the prompt is shown
                    rootView.findViewById(R.id.btnPay).setEnabled(false);
                    rootView.findViewById(R.id.btnCancel).setEnabled(false);
                    rootView.findViewById(R.id.saveCardBox).setClickable(false);
                    // The overlay is added only when payment component views exist; with an empty
                    // paymentUis container, the disabled buttons are the only lock.
                    if (((LinearLayout) rootView.findViewById(R.id.paymentUis)).getChildCount() > 0) {
                        FrameLayout layout = rootView.findViewById(R.id.llContainer);
                        if (layout != null) {
                            // Transparent overlay that swallows touches on the payment views
                            ImageView overlay = new ImageView(fragment.requireContext());
                            // The overlay covers the whole container.
                            overlay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            overlay.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), android.R.color.transparent));
                            overlay.setClickable(true);
                            layout.addView(overlay);
                        }
                        // Requests a layout pass on the payment views after the overlay is added.
                        LinearLayout paymentUis = rootView.findViewById(R.id.paymentUis);
                        if (paymentUis != null) {
                            paymentUis.requestLayout();
                        }
                    }
                } else {
                    // Without strong biometrics there is no prompt, and the user goes back to
                    // choosing from the order's payment methods.
                    fragment.showPaymentMethodsSelection(fragment.getPaymentOrder().getPaymentMethods());
                }
                break;
            default:
                GenericComponentState state = (GenericComponentState) obj;
                View view = fragment.getView();
                if (view != null) {
                    view.findViewById(R.id.btnPay).setEnabled(state.isValid());
                    // Shows the Dotpay title with the formatted price and refreshes the pay
                    // button, then binds its click action to this state.
                    fragment.setPaymentDetails(PaymentType.DOTPAY.getTitleResId(), PriceFormatter.format(fragment.getPrice(), 0, 2));
                    fragment.updatePaymentButton();
                    View payButton = view.findViewById(R.id.btnPay);
                    Intrinsics.checkNotNullExpressionValue(payButton, "btnPay");
                    HttpErrorUtils.setOnClickAction(payButton, new DotpayPaymentAction(fragment, state));
                }
                break;
        }
    }
}
