package app.checkout;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;

import com.adyen.checkout.card.CardComponent;
import com.adyen.checkout.card.CardComponentState;
import com.app.tgtg.R;

import app.auth.HttpErrorUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Enables the pay button only while the card details are valid, and rebinds its click to the
 * current state.
 */
public final class CardDetailsObserver implements Observer {
    public final CheckoutPaymentFragment fragment;
    public final CardComponent cardComponent;

    public CardDetailsObserver(CheckoutPaymentFragment fragment, CardComponent cardComponent) {
        this.fragment = fragment;
        this.cardComponent = cardComponent;
    }

    @Override
    public final void onChanged(Object obj) {
        CheckoutPaymentFragment this$0 = fragment;
        CardComponent cardComponent = this.cardComponent;
        CardComponentState cardComponentState = (CardComponentState) obj;
        int j = CheckoutPaymentFragment.requestCode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(cardComponent, "$cardComponent");
        View view = this$0.getView();
        // Skipped when the fragment has no view, such as after its view is destroyed.
        if (view != null) {
            View view2 = this$0.getView();
            ((Button) (view2 == null ? null : view2.findViewById(R.id.btnPay))).setEnabled(cardComponentState.isValid());
            View view3 = this$0.getView();
            View payButton = view3 != null ? view3.findViewById(R.id.btnPay) : null;
            Intrinsics.checkNotNullExpressionValue(payButton, "btnPay");
            // Rebound on every change, so paying uses this state and not an earlier one.
            HttpErrorUtils.setOnClickAction(payButton, new CardSaveBoxPaymentAction(this$0, cardComponentState, cardComponent));
        }
    }
}
