package app.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
 * mode 0 receives a device id string and offers biometrics; any other mode handles a Dotpay
 * component state.
 */
public final class BiometricStateObserver implements Observer {
    public final int mode;
    public final CheckoutPaymentFragment fragment;

    public BiometricStateObserver(CheckoutPaymentFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        View view = null;
        switch (mode){
            case 0:
                CheckoutPaymentFragment this$0 = fragment;
                String udid = (String) obj;
                int i = CheckoutPaymentFragment.requestCode;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Loading is cleared on both outcomes, whether or not biometrics are offered.
                this$0.setLoading(false);
                // Offer biometrics only when the device can authenticate (result 0)
                if (BiometricManager.from(this$0.requireContext()).canAuthenticate(15) == 0) {
                    Intrinsics.checkNotNullExpressionValue(udid, "it");
                    ConfirmPopupBuilder popup = new ConfirmPopupBuilder(this$0.requireActivity());
                    popup.title = this$0.getString(R.string.checkout_enble_biometrics_title);
                    popup.message = this$0.getString(R.string.checkout_enble_biometrics_description);
                    popup.setPositiveButtonText(R.string.checkout_enble_biometrics_btn_yes);
                    popup.setPositiveAction(new BiometricsAcceptAction(this$0, udid));
                    popup.setNegativeButtonText(R.string.checkout_enble_biometrics_btn_no);
                    popup.negativeAction = new SaveBiometricCardAction(this$0, udid);
                    popup.cancelable = false;
                    View rootView = this$0.requireView();
                    Intrinsics.checkNotNullExpressionValue(rootView, "requireView()");
                    popup.anchorView = rootView;
                    popup.show();
                    // Lock the payment form while the prompt is shown
                    View view2 = this$0.getView();
                    ((Button) (view2 == null ? null : view2.findViewById(R.id.btnPay))).setEnabled(false);
                    View view3 = this$0.getView();
                    ((Button) (view3 == null ? null : view3.findViewById(R.id.btnCancel))).setEnabled(false);
                    View view4 = this$0.getView();
                    ((CheckBox) (view4 == null ? null : view4.findViewById(R.id.saveCardBox))).setClickable(false);
                    View view5 = this$0.getView();
                    // The overlay is added only when paymentUis holds at least one payment view.
                    if (((LinearLayout) (view5 == null ? null : view5.findViewById(R.id.paymentUis))).getChildCount() > 0) {
                        View view6 = this$0.getView();
                        FrameLayout layout = (FrameLayout) (view6 == null ? null : view6.findViewById(R.id.llContainer));
                        if (layout != null) {
                            // Transparent overlay that swallows touches on the payment views
                            ImageView overlay = new ImageView(this$0.requireContext());
                            // -1 is MATCH_PARENT for width and height, so the overlay covers the
                            // whole container.
                            overlay.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                            overlay.setBackgroundColor(ContextCompat.getColor(this$0.requireContext(), android.R.color.transparent));
                            overlay.setClickable(true);
                            layout.addView(overlay);
                        }
                        View view7 = this$0.getView();
                        LinearLayout layout1 = (LinearLayout) (view7 != null ? view7.findViewById(R.id.paymentUis) : view);
                        if (layout1 != null) {
                            // Requests a new layout pass for paymentUis after the overlay is
                            // added.
                            layout1.requestLayout();
                        }
                    }
                } else {
                    // Without usable biometrics the user goes straight back to picking a payment
                    // method.
                    this$0.showPaymentMethodsSelection(this$0.getPaymentOrder().getPaymentMethods());
                }
                break;
            default:
                CheckoutPaymentFragment this$02 = fragment;
                GenericComponentState state = (GenericComponentState) obj;
                int j = CheckoutPaymentFragment.requestCode;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                View view2 = this$02.getView();
                if (view2 != null) {
                    View view3 = this$02.getView();
                    ((Button) (view3 == null ? null : view3.findViewById(R.id.btnPay))).setEnabled(state.isValid());
                    // The Dotpay title and price are set on every state change, whether or not the
                    // state is valid.
                    this$02.setPaymentDetails(PaymentType.DOTPAY.getTitleResId(), PriceFormatter.format(this$02.getPrice(), 0, 2));
                    this$02.updatePaymentButton();
                    View view4 = this$02.getView();
                    if (view4 != null) {
                        view = view4.findViewById(R.id.btnPay);
                    }
                    Intrinsics.checkNotNullExpressionValue(view, "btnPay");
                    // Rebound each time so the Dotpay click uses the latest state.
                    HttpErrorUtils.setOnClickAction(view, new DotpayPaymentAction(this$02, state));
                }
                break;
        }
    }
}
