/*
 * One Runnable type reused for several deferred UI actions: kind chooses the branch in run, and
 * owner is cast to the object that branch needs. Branches set checkout loading, fade out a view,
 * resume a fragment, swap the purchase-success buttons, dismiss a permission prompt, reload hidden
 * stores or pass owner to library helpers. Kind 6 runs owner as a Function0.
 */
package app.callbacks;

import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity;
import com.appboy.Appboy;
import com.appboy.ui.AppboyFeedFragment;
import com.braze.models.inappmessage.IInAppMessage;
import com.braze.support.BrazeLogger;

import kotlin.jvm.functions.Function0;

import app.checkout.CheckoutPaymentFragment;

import app.discover.DiscoverListFragment;
import app.home.HomeRunnable;
import app.permission.PermissionPrompt;

public final class ScreenRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public ScreenRunnable(Object owner, int kind) { this.kind = kind; this.owner = owner; }

    @Override
    public final void run() {switch (this.kind) {
        case 0: { final ItemViewActivity activity = (ItemViewActivity) this.owner;
            // The embedded payment fragment may be absent, so loading is set only when the tag
            // lookup finds it.
            final CheckoutPaymentFragment payment = (CheckoutPaymentFragment) activity.getSupportFragmentManager().findFragmentByTag("EmbeddedPaymentFragment");
            if (payment != null) {
                payment.setLoading(true);
            }
            break; }
        case 1: { final View view = (View) this.owner;
            // After a 3 second delay, fades the view out over 400 ms while lifting it 40 px, then
            // runs HomeRunnable kind 0 on the view.
            final ViewPropertyAnimator animator = view.animate();
            animator.setDuration(400L);
            animator.alpha(0.0F);
            animator.translationY(-40.0F);
            animator.setStartDelay(3000L);
            animator.withEndAction(new HomeRunnable(view, 0));
            animator.start();
            break; }
        case 2: { final DiscoverListFragment fragment = (DiscoverListFragment) this.owner;
            // Calls the fragment's onResume directly rather than through the lifecycle.
            fragment.onResume();
            break; }
        case 3: { final PurchaseSuccessActivity activity = (PurchaseSuccessActivity) this.owner;
            // Starting a delayed transition on the root before the visibility changes animates the
            // swap from the negative to the positive button.
            TransitionManager.beginDelayedTransition((ConstraintLayout) activity.findViewById(R.id.root));
            ((Button) activity.findViewById(R.id.btnNegative)).setVisibility(View.INVISIBLE);
            ((Button) activity.findViewById(R.id.btnNegative)).setClickable(false);
            final View positive = (Button) activity.findViewById(R.id.btnPositive);
            positive.setVisibility(View.VISIBLE);
            break; }
        case 4: {
            PermissionPrompt.onDismiss((PermissionPrompt) this.owner);
            break;
        }
        case 5: {
            // HiddenStoresActivity
            final HiddenStoresActivity activity = (HiddenStoresActivity) this.owner;
            activity.getViewModel().loadHiddenStores();
            break; }
        case 6: { final Function0<?> onEnd = (Function0<?>) this.owner;
            onEnd.invoke();
            break; }
        case 7: {
            Appboy.d((Appboy) this.owner);
            break; }
        case 8: {
            AppboyFeedFragment.j((AppboyFeedFragment) this.owner);
            break; }
        // Any kind other than 0 to 8 treats owner as an in-app message, logs a display message and
        // then passes it to d8.a.e().c.
        default: { final IInAppMessage message = (IInAppMessage) this.owner;
            BrazeLogger.d(h8.a.a_4, "Displaying in-app message.");
            d8.a.e().c(message, false);
            break; }
    }}

}
