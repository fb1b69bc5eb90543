/*
 * Starts the checkout payment flow when the payment dialog is shown, and does so at most once per
 * fragment. Unless the fragment already started the flow or its arguments ask to resume one, it
 * shows loading and copies the fragment's selected payment methods onto the view model. It then
 * posts to the view model's result LiveData one checkout state, chosen by provider, provider type
 * and mapped payment type. Combinations that match no branch post nothing, but the fragment's
 * paymentFlowStarted flag is still set, so re-showing the dialog never repeats the selection.
 */
package app.checkout;

import android.content.DialogInterface;

import androidx.lifecycle.MutableLiveData;

import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;

import app.checkout.payment.BancontactMethodState;
import app.checkout.payment.BiometricCardState;
import app.checkout.payment.BlikMethodState;
import app.checkout.payment.BraintreeCardState;
import app.checkout.payment.BraintreePayPalState;
import app.checkout.payment.BraintreeStoredCardState;
import app.checkout.payment.CardMethodState;
import app.checkout.payment.CheckoutState;
import app.checkout.payment.DotpayMethodState;
import app.checkout.payment.ErrorMessage;
import app.checkout.payment.GooglePayMethodState;
import app.checkout.payment.IdealMethodState;
import app.checkout.payment.MBWayMethodState;
import app.checkout.payment.MessageState2;
import app.checkout.payment.MessageState;
import app.checkout.payment.PaymentViewModel;
import app.checkout.payment.ReferenceState2;
import app.checkout.payment.StatusMessage;
import app.checkout.payment.StoredBancontactState;
import app.checkout.payment.StoredCardState;
import app.checkout.payment.UrlState;
import app.payment.PaymentMethodMapper;
import settings.SettingsStore;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodShowListener implements DialogInterface.OnShowListener {
    public final CheckoutPaymentFragment fragment;

    public PaymentMethodShowListener(CheckoutPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // Both guards must pass. A missing resumePaymentFlow argument counts as false, so a fresh
        // dialog starts the flow, while a resumed one or a second show does nothing.
        if (!fragment.paymentFlowStarted && !fragment.requireArguments().getBoolean("resumePaymentFlow", false)) {
            fragment.showLoading();

            final PaymentViewModel paymentViewModel = fragment.paymentViewModel;
            // The view model is a late-initialised property: an unset value throws
            // UninitializedPropertyAccessException. The throw null after it is never reached and
            // only ends the branch for the compiler.
            if (paymentViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paymentViewModel");
                throw null;
            }

            final PaymentMethods paymentMethods = fragment.paymentMethods;
            // A null selection throws NullPointerException here, before any state is posted.
            Intrinsics.checkNotNull(paymentMethods);
            paymentViewModel.selectedPaymentMethods = paymentMethods;

            // A null provider skips every branch, yet the flag below is still set.
            final String provider = paymentMethods.getPaymentProvider();
            if (provider != null) {
                switch (provider) {
                    case "ADYEN":
                        if (Intrinsics.areEqual(paymentMethods.getProviderType(), "adyenPaymentMethod")) {
                            PaymentType paymentType = paymentMethods.getPaymentType();
                            // The payment type's ordinal is looked up in the shared mapping table,
                            // and the table value, not the ordinal, picks the case. A null payment
                            // type gives -1, which matches no case, so nothing is posted.
                            switch (paymentType != null ? PaymentViewModel.PaymentTypeMapping.$EnumSwitchMapping$0[paymentType.ordinal()] : -1) {
                                case 1:
                                    // Method cases build their state from
                                    // PaymentMethodMapper.toPaymentMethod. Cases 5 to 9 and 11
                                    // instead wrap the raw Adyen payload, which must be non-null.
                                    paymentViewModel.getResultLiveData().setValue(new CardMethodState(PaymentMethodMapper.toPaymentMethod(paymentMethods)));
                                    break;
                                case 2:
                                    paymentViewModel.getResultLiveData().setValue(new BlikMethodState(PaymentMethodMapper.toPaymentMethod(paymentMethods)));
                                    break;
                                case 3:
                                    paymentViewModel.getResultLiveData().setValue(new IdealMethodState(PaymentMethodMapper.toPaymentMethod(paymentMethods)));
                                    break;
                                case 4:
                                    paymentViewModel.getResultLiveData().setValue(new DotpayMethodState(PaymentMethodMapper.toPaymentMethod(paymentMethods)));
                                    break;
                                case 5:
                                    // The states and adyenPayload locals are declared in this case
                                    // and only reassigned in later cases. Moving or deleting case
                                    // 5 stops those cases from compiling.
                                    MutableLiveData<CheckoutState> states = paymentViewModel.getResultLiveData();
                                    String adyenPayload = paymentMethods.getAdyenPayload();
                                    Intrinsics.checkNotNull(adyenPayload);
                                    states.setValue(new MessageState(adyenPayload));
                                    break;
                                case 6:
                                    states = paymentViewModel.getResultLiveData();
                                    adyenPayload = paymentMethods.getAdyenPayload();
                                    Intrinsics.checkNotNull(adyenPayload);
                                    states.setValue(new ErrorMessage(adyenPayload));
                                    break;
                                case 7:
                                    states = paymentViewModel.getResultLiveData();
                                    adyenPayload = paymentMethods.getAdyenPayload();
                                    Intrinsics.checkNotNull(adyenPayload);
                                    states.setValue(new MessageState2(adyenPayload));
                                    break;
                                case 8:
                                    states = paymentViewModel.getResultLiveData();
                                    adyenPayload = paymentMethods.getAdyenPayload();
                                    Intrinsics.checkNotNull(adyenPayload);
                                    states.setValue(new StatusMessage(adyenPayload));
                                    break;
                                case 9:
                                    states = paymentViewModel.getResultLiveData();
                                    adyenPayload = paymentMethods.getAdyenPayload();
                                    Intrinsics.checkNotNull(adyenPayload);
                                    states.setValue(new ReferenceState2(adyenPayload));
                                    break;
                                case 10:
                                    paymentViewModel.getResultLiveData().setValue(new MBWayMethodState(PaymentMethodMapper.toPaymentMethod(paymentMethods)));
                                    break;
                                case 11:
                                    states = paymentViewModel.getResultLiveData();
                                    adyenPayload = paymentMethods.getAdyenPayload();
                                    Intrinsics.checkNotNull(adyenPayload);
                                    states.setValue(new UrlState(adyenPayload));
                                    break;
                                case 12:
                                    paymentViewModel.getResultLiveData().setValue(new GooglePayMethodState(PaymentMethodMapper.toPaymentMethod(paymentMethods)));
                                    break;
                                case 13:
                                    // Mapped values outside 1 to 13 fall out of the switch without
                                    // posting a state.
                                    paymentViewModel.getResultLiveData().setValue(new BancontactMethodState(PaymentMethodMapper.toPaymentMethod(paymentMethods)));
                            }
                        } else {
                            // Among saved Adyen methods, only CREDITCARD and BCMCCARD post a
                            // state; any other payment type posts nothing.
                            if (Intrinsics.areEqual(paymentMethods.getProviderType(), "adyenSavedPaymentMethod")) {
                                if (paymentMethods.getPaymentType() == PaymentType.CREDITCARD) {
                                    // The biometric state is chosen only when the card identifier
                                    // is non-null and is among the identifiers kept in
                                    // SettingsStore. For example, a saved card whose identifier is
                                    // in that set gets BiometricCardState, while an unlisted or
                                    // null identifier falls back to StoredCardState built by
                                    // toStoredPaymentMethod.
                                    if (paymentMethods.getCardIdentifier() != null && SettingsStore.instance.getCardIdentifiers().contains(paymentMethods.getCardIdentifier()))
                                        paymentViewModel.getResultLiveData().setValue(new BiometricCardState(paymentMethods));
                                    else
                                        paymentViewModel.getResultLiveData().setValue(new StoredCardState(PaymentMethodMapper.toStoredPaymentMethod(paymentMethods)));
                                } else if (paymentMethods.getPaymentType() == PaymentType.BCMCCARD)
                                    paymentViewModel.getResultLiveData().setValue(new StoredBancontactState(paymentMethods));
                            }
                        }
                        break;
                    case "BRAINTREE":
                        // Saved Braintree methods post only when the mapped type is 1; every other
                        // value posts nothing.
                        if (Intrinsics.areEqual(paymentMethods.getProviderType(), "braintreeSavedPaymentMethod")) {
                            PaymentType paymentType = paymentMethods.getPaymentType();
                            if ((paymentType != null ? PaymentViewModel.PaymentTypeMapping.$EnumSwitchMapping$0[paymentType.ordinal()] : -1) == 1)
                                paymentViewModel.getResultLiveData().setValue(new BraintreeStoredCardState(paymentMethods));
                        } else {
                            PaymentType paymentType = paymentMethods.getPaymentType();
                            switch (paymentType != null ? PaymentViewModel.PaymentTypeMapping.$EnumSwitchMapping$0[paymentType.ordinal()] : -1) {
                                case 1:
                                    paymentViewModel.getResultLiveData().setValue(new BraintreeCardState(paymentMethods));
                                    break;
                                case 6:
                                    // Case 6 posts the PayPal state only once the view model holds
                                    // a referenceId; without one, nothing is posted and the flow
                                    // is still marked started.
                                    if (paymentViewModel.referenceId != null)
                                        paymentViewModel.getResultLiveData().setValue(new BraintreePayPalState(paymentMethods));
                            }
                        }
                        break;
                    case "VOUCHER":
                        // A voucher posts its state whatever its provider type or payment type.
                        paymentViewModel.getResultLiveData().setValue(new CheckoutState.VoucherMethodState(paymentMethods));
                }
            }

            // This is set even when no branch posted a state, so a later onShow never retries the
            // selection.
            fragment.paymentFlowStarted = true;
        }
    }
}
