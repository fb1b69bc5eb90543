/*
 * Switches the checkout from one step's view to the next: the current view is hidden, the next
 * fades in over 200 ms with the sheet expanded, and the fragment's step is updated only when the
 * fade ends.
 */
package app.checkout;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.core.util.Consumer;

import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import util.AnimatorListener;

public final class CheckoutViewSwitchConsumer implements Consumer {
    public final View curView;

    public final View view;
    public final EmbeddedCheckoutFragment fragment;

    public final int step;

    public CheckoutViewSwitchConsumer(View curView, View nextView, EmbeddedCheckoutFragment fragment, int step) {
        this.curView = curView;
        this.view = nextView;
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public final void accept(Object object) {
        curView.setVisibility(View.GONE);

        // Alpha is set to 0 before the view becomes visible, so it does not flash at full opacity
        // before the animation starts.
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);

        BottomSheetBehavior<View> bottomSheetBehavior = this.fragment.bottomSheetBehavior;
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        AnimatorListener listener = new AnimatorListener(null, null, null, null, 15);
        // The step is recorded through StepUpdateConsumer at animation end, so during the fade the
        // fragment still reports the previous step.
        listener.onEnd = new StepUpdateConsumer(this.fragment, step);

        ViewPropertyAnimator animate = view.animate();
        animate.alpha(1f);
        animate.setDuration(200);

        animate.setListener(listener).start();
    }
}
