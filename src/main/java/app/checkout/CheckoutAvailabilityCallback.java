/*
 * Receives the Adyen availability check for a payment method on the embedded checkout. It first
 * stores the payment methods this callback was built with on the fragment's detail view model,
 * then hands the flag to the consumer, so the consumer runs after the methods are in place. The
 * method passed in is only null-checked, and the configuration is not read.
 */
package app.checkout;

import androidx.core.util.Consumer;

import com.adyen.checkout.components.ComponentAvailableCallback;
import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.model.remote.payment.PaymentMethods;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the payment methods on the checkout view model and forwards the Google Pay availability
 * result to {@code googlePayConsumer}.
 */
public final class CheckoutAvailabilityCallback implements ComponentAvailableCallback {

    public final EmbeddedCheckoutFragment fragment;
    public final PaymentMethods paymentMethods;
    public final Consumer googlePayConsumer;

    public CheckoutAvailabilityCallback(EmbeddedCheckoutFragment fragment, PaymentMethods paymentMethods, Consumer googlePayConsumer) {
        this.fragment = fragment;
        this.paymentMethods = paymentMethods;
        this.googlePayConsumer = googlePayConsumer;
    }

    @Override
    public final void onAvailabilityResult(boolean isAvailable, PaymentMethod paymentMethod, Configuration configuration) {
        // A null payment method throws here, before the view model or the consumer is touched.
        Intrinsics.checkNotNullParameter(paymentMethod, "$noName_1");
        fragment.getDetailViewModel().paymentMethods = paymentMethods;
        googlePayConsumer.accept(isAvailable);
    }
}
