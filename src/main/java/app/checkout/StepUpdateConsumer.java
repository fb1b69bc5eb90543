/*
 * Records a finished step switch by writing the same step number to the fragment's step field and
 * to its view model, so both report the same step.
 */
package app.checkout;

import androidx.core.util.Consumer;

import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;

public final class StepUpdateConsumer implements Consumer {
    public final EmbeddedCheckoutFragment fragment;
    public final int step;

    public StepUpdateConsumer(EmbeddedCheckoutFragment fragment, int step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public final void accept(Object o) {
        fragment.step = this.step;
        fragment.getViewModel().setCurrentStep(this.step);
    }
}
