/*
 * Handles step navigation clicks: id 0 jumps to step 1, and any other id goes back one step
 * through setStepAndShow, for example from step 3 to step 2.
 */
package app.checkout;

import android.view.View;

import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;

public final class StepClickListener implements View.OnClickListener {
    public final EmbeddedCheckoutFragment fragment;

    public final int id;
    public StepClickListener(EmbeddedCheckoutFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                fragment.goToStep(1);
                return;
            default:
                fragment.setStepAndShow(fragment.getStep() - 1);
                return;
        }
    }
}
