/*
 * Dialog key listener that closes the checkout payment fragment with false when the back key is
 * released. Any event other than ACTION_DOWN counts as the release, and it is then reported
 * consumed. Every other key event passes through unhandled.
 */
package app.checkout;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class PaymentDialogBackKeyListener implements DialogInterface.OnKeyListener {
    public final CheckoutPaymentFragment fragment;

    public PaymentDialogBackKeyListener(CheckoutPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        final boolean consumed;
        if (event.getAction() == KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) {
            consumed = false;
        } else {
            fragment.close(false);
            consumed = true;
        }

        return consumed;
    }
}
