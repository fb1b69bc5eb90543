/*
 * Watches card component state for the checkout payment fragment. Each new state enables the pay
 * button only when the card input is valid, and rebinds the button to pay through the save-box
 * payment action with that state and the card component. Updates are dropped while the fragment
 * has no view.
 */
package app.checkout;

import android.view.View;

import androidx.lifecycle.Observer;

import com.adyen.checkout.card.CardComponent;
import com.adyen.checkout.card.CardComponentState;
import com.app.tgtg.R;

import app.auth.HttpErrorUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CardDetailsObserver implements Observer {
    public final CheckoutPaymentFragment fragment;
    public final CardComponent cardComponent;

    public CardDetailsObserver(CheckoutPaymentFragment fragment, CardComponent cardComponent) {
        this.fragment = fragment;
        this.cardComponent = cardComponent;
    }

    @Override
    public final void onChanged(Object obj) {
        CardComponentState cardComponentState = (CardComponentState) obj;
        View view = fragment.getView();
        if (view != null) {
            view.findViewById(R.id.btnPay).setEnabled(cardComponentState.isValid());
            View payButton = view.findViewById(R.id.btnPay);
            Intrinsics.checkNotNullExpressionValue(payButton, "btnPay");
            // The click action is replaced on every change, so a tap uses the latest card state
            // rather than the one present when the button was first bound.
            HttpErrorUtils.setOnClickAction(payButton, new CardSaveBoxPaymentAction(fragment, cardComponentState, cardComponent));
        }
    }
}
