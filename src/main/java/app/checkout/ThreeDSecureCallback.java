/*
 * Receives the outcome of a 3-D Secure check and, when it yields a payment nonce, starts the
 * payment with an authorization payload built from that nonce and the order's payment method. Kind
 * 0 hides the loading state and takes the save flag from the save-card checkbox. Any other kind
 * shows an error for an exception, still pays if a nonce came back, and always sends false for
 * saving the card.
 */
package app.checkout;

import android.view.View;
import android.widget.CheckBox;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.order.AuthorizationPayload;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;
import com.braintreepayments.api.PaymentMethodNonce;
import com.braintreepayments.api.ThreeDSecureResult;

import app.braintree.ThreeDSecureListener;

public final class ThreeDSecureCallback implements ThreeDSecureListener {
    public final CheckoutPaymentFragment fragment;
    /**
     * 0 for the flow with the save-card checkbox, any other value for the flow without it.
     */
    public final int kind;

    public ThreeDSecureCallback(CheckoutPaymentFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ThreeDSecureResult result, Exception exception) {
        String paymentTypeName;
        switch (this.kind) {
            case 0:
                // Loading is hidden first, so it ends whether or not a payment is started.
                fragment.hideLoading();

                // Payment starts only when the result, its nonce object and the nonce string are
                // all present; otherwise the callback ends silently.
                if (result != null) {
                    PaymentMethodNonce nonce = result.a;
                    if (nonce != null) {
                        String paymentNonce = nonce.a;
                        if (paymentNonce != null) {
                            PaymentMethods paymentMethod = fragment.getPaymentOrder().getPaymentMethods();
                            // The type name is the enum constant's name, or null when the order
                            // has no method or the method has no type.
                            paymentTypeName = null;
                            if (paymentMethod != null) {
                                PaymentType paymentType = paymentMethod.getPaymentType();
                                if (paymentType != null) {
                                    paymentTypeName = paymentType.name();
                                }
                            }

                            View view = fragment.getView();
                            // The checkbox state becomes the save flag in the payload.
                            boolean checked = ((CheckBox) (view == null ? null : view.findViewById(R.id.saveCardBox))).isChecked();

                            AuthorizationPayload
                                    payload = new AuthorizationPayload(null, null, checked,
                                    paymentTypeName,
                                    "braintreeAuthorizationPayload", null, null, null, paymentNonce, null, null, 1763, null);

                            // The payment uses the order's return URL and the fragment's timeout.
                            fragment.paymentViewModel.startPayment(payload, paymentMethod,
                                    fragment.getPaymentOrder().getReturnUrl(), fragment.timeoutMillis);
                        }
                    }
                }
                return;
            default:
                // An exception only triggers the error; it does not stop the nonce check below.
                if (exception != null) {
                    fragment.showError();
                }

                if (result != null) {
                    PaymentMethodNonce nonce = result.a;
                    if (nonce != null) {
                        String paymentNonce = nonce.a;
                        if (paymentNonce != null) {
                            PaymentMethods paymentMethod = fragment.getPaymentOrder().getPaymentMethods();
                            paymentTypeName = null;
                            if (paymentMethod != null) {
                                PaymentType paymentType = paymentMethod.getPaymentType();
                                if (paymentType != null) {
                                    paymentTypeName = paymentType.name();
                                }
                            }

                            // Same payload as kind 0, except that the save flag is fixed to false.
                            AuthorizationPayload
                                    payload = new AuthorizationPayload(null, null, false, paymentTypeName, "braintreeAuthorizationPayload",
                                    null, null, null, paymentNonce, null, null, 1763, null);

                            fragment.paymentViewModel.startPayment(payload, paymentMethod,
                                    fragment.getPaymentOrder().getReturnUrl(),
                                    fragment.timeoutMillis);
                        }
                    }
                }
        }
    }
}
