/*
 * Handles keys on the embedded checkout dialog: releasing back abandons the in-flight work of a
 * later step, or closes the checkout from its first step.
 */
package app.checkout;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;

import app.obnedor.dialogs.Cancellable;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final EmbeddedCheckoutFragment fragment;

    public BackKeyListener(EmbeddedCheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface iface, int keyCode, KeyEvent event) {
        // only reacts when the back key is released
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            // Any pending cancellable is cancelled before either branch, so a request started by
            // the current step never outlives the back press.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Cancellable cancellable = fragment.cancellable;
                if (cancellable != null) {
                    cancellable.cancel();
                }

                // Past step 1 the dialog stays open and only its controls are unlocked; the step
                // itself is not changed here.
                if (fragment.step > 1) {
                    fragment.setNavigationEnabled(true);
                    fragment.setCloseEnabled(true);
                    fragment.setLoading(false);
                } else {
                    fragment.dismiss();
                }

                // Returning true consumes the back release; every other event returns false and is
                // left to the dialog.
                return true;
            }
        }
        return false;
    }
}
