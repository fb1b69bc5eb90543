/*
 * Gathers many small deferred actions into one Runnable. The constructor stores a target and a
 * kind; run switches on the kind, casts the target to the type that branch needs and does that
 * branch's work. DelayedAction posts kind 3 through View.postDelayed, and FadeEndAction hands kind
 * 9 to an animator as its end action. A target whose type does not fit its kind fails with a
 * ClassCastException only when run is called, and any kind outside 0 to 13 falls to the default
 * branch.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import bo.app.j6_2;

import com.adyen.checkout.components.api.LogoConnectionTask;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.postpurchase.phone.PhonePromptView;
import com.app.tgtg.activities.webview.WebViewActivity;
import com.braze.support.BrazeLogger;

import actions.DelayedAction;
import browsemap.HuaweiMapFragment;
import details.DetailsPresenter;
import details.DetailsView;
import flows.FlowCoordinator;
import hints.ArrowHintView;
import app.host.ActivityHostFragment;
import app.host.PopupCancelAction;
import app.obnedor.dialogs.Cancellable;
import app.obnedor.dialogs.ConfirmPopupBuilder;
import app.session.Session;
import utils.AnimatorCallbacks;
import kotlin.jvm.internal.Intrinsics;

/**
 * One runnable per posted action, selected by kind. The target is cast to the type the chosen body
 * expects.
 */
public final class PostedActionRunnable
        implements Runnable {
    // Selects which of the merged runnable bodies runs.
    public final int kind;
    /**
     * Held as Object because its real type depends on kind, so the two must always be passed as a
     * matching pair.
     */
    public final Object target;

    public PostedActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case returns straight after its work, so no branch falls through into the next.
        switch (this.kind) {
            case 0:
                j6_2.a((j6_2) this.target);
                return;
            case 1:
                LogoConnectionTask.b((LogoConnectionTask) this.target);
                return;
            case 2:
                EmbeddedCheckoutFragment embeddedCheckoutFragment = (EmbeddedCheckoutFragment) this.target;
                EmbeddedCheckoutFragment.Companion companion = EmbeddedCheckoutFragment.Companion;
                // A null target stops here with an exception before any view is touched.
                Intrinsics.checkNotNullParameter(embeddedCheckoutFragment, "this$0");
                // Nothing runs once the activity is finishing, so no popup is built on a closing
                // screen.
                if (!embeddedCheckoutFragment.requireActivity().isFinishing()) {
                    Cancellable cancellable = embeddedCheckoutFragment.cancellable;
                    if (cancellable != null) {
                        // The pending task is cancelled before the popup is shown, so it cannot
                        // finish behind the error.
                        cancellable.cancel();
                    }
                    // Loading is switched off before the popup opens, so the screen is not left in
                    // its loading state behind it.
                    embeddedCheckoutFragment.setLoading(false);
                    ConfirmPopupBuilder confirmPopupBuilder = new ConfirmPopupBuilder(
                            embeddedCheckoutFragment.requireActivity());
                    confirmPopupBuilder.setTitle(R.string.missing_provider_popup_title);
                    confirmPopupBuilder.setDescription(R.string.missing_provider_popup_description);
                    confirmPopupBuilder.setPositiveButton(android.R.string.ok);
                    // The popup can be closed without pressing its only button, which shows the
                    // platform's OK text.
                    confirmPopupBuilder.dismissible = true;
                    View requireView = embeddedCheckoutFragment.requireView();
                    Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
                    // requireView throws if the fragment has no view at this moment, so the popup
                    // is only ever anchored to a live view.
                    confirmPopupBuilder.anchorView = requireView;
                    confirmPopupBuilder.show();
                    return;
                }
                return;
            case 3:
                DelayedAction delayedAction = (DelayedAction) this.target;
                Intrinsics.checkNotNullParameter(delayedAction, "this$0");
                // The action is read when the delay ends, not when the runnable was posted, so
                // setting DelayedAction.action to null beforehand cancels the run.
                Runnable action = delayedAction.action;
                if (action != null) {
                    action.run();
                }
                return;
            case 4:
                ConstraintLayout constraintLayout = (ConstraintLayout) this.target;
                int i = ItemViewActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(constraintLayout, "$this_with");
                // The layout also stops taking space.
                constraintLayout.setVisibility(View.GONE);
                return;
            case 5:
                ActivityHostFragment activityHostFragment = (ActivityHostFragment) this.target;
                int i2 = ActivityHostFragment.initMarker;
                Intrinsics.checkNotNullParameter(activityHostFragment, "this$0");
                Rect rect = new Rect();
                ((LinearLayout) activityHostFragment.findViewById(R.id.bottomSheetBehaviorLayout))
                        .getGlobalVisibleRect(rect);
                ((LinearLayout) activityHostFragment.findViewById(R.id.btnDistanceSelector))
                        .getGlobalVisibleRect(activityHostFragment.distanceSelectorBounds);
                return;
            case 6:
                FlowCoordinator flowCoordinator = (FlowCoordinator) this.target;
                Intrinsics.checkNotNullParameter(flowCoordinator, "this$0");
                // The controller is read from the coordinator's field at run time, not when the
                // runnable was posted.
                flowCoordinator.controller.refresh();
                return;
            case 7:
                HuaweiMapFragment mapFragment = (HuaweiMapFragment) this.target;
                int i3 = HuaweiMapFragment.$r8$clinit;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                // Calls the fragment's onResume directly, outside the fragment lifecycle.
                mapFragment.onResume();
                return;
            case 8:
                OrderActivity orderActivity = (OrderActivity) this.target;
                int i4 = OrderActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(orderActivity, "this$0");
                // The dim view fades to fully transparent over 150 ms. The cancel action runs only
                // when the animation ends, not when it starts.
                ViewPropertyAnimator animator = ((ImageView) orderActivity.findViewById(R.id.dimView)).animate()
                        .alpha(0.0f)
                        .setDuration(150L);
                AnimatorCallbacks callbacks = new AnimatorCallbacks(null, null, null, null, 15);
                // The end callback is a PopupCancelAction of kind 4 built on the same activity;
                // the other callback slots stay null.
                callbacks.onEnd = new PopupCancelAction(orderActivity, 4);
                animator.setListener(callbacks)
                        .start();
                return;
            case 9:
                PhonePromptView phonePromptView = (PhonePromptView) this.target;
                // Runs as the end action of FadeEndAction's input animation. The hint text is set
                // first, then the number field takes focus before the keyboard is requested,
                // because the keyboard attaches to the focused field.
                phonePromptView.tvHint.setText(phonePromptView.hostContext.getString(R.string.phone_promt_hint));
                phonePromptView.etPhoneNumber.requestFocus();
                InputMethodManager systemService = (InputMethodManager) phonePromptView.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Without an input method service, the keyboard step is skipped and nothing else
                // changes.
                if (systemService != null) {
                    // SHOW_IMPLICIT marks the request as one the user did not explicitly ask for,
                    // so the system may decline to show the keyboard.
                    systemService.showSoftInput(phonePromptView.etPhoneNumber, InputMethodManager.SHOW_IMPLICIT);
                    return;
                }
                return;
            case 10:
                ArrowHintView arrowHintView = (ArrowHintView) this.target;
                int i6 = ArrowHintView.$r8$clinit;
                Intrinsics.checkNotNullParameter(arrowHintView, "this$0");
                ((LottieAnimationView) arrowHintView.findViewById(R.id.lottieArrow)).playAnimation();
                return;
            case 11:
                // Here the target is the email string itself, not a view or a screen.
                String email = (String) this.target;
                Session.Companion companion2 = Session.Companion;
                // The email is set on whichever user the current session holds when this runs.
                Session.current.getUser()
                        .setEmail(email);
                return;
            case 12:
                DetailsView detailsView = (DetailsView) this.target;
                int i7 = DetailsView.$r8$clinit;
                Intrinsics.checkNotNullParameter(detailsView, "this$0");
                DetailsPresenter presenter = detailsView.presenter;
                // A missing presenter ends in an exception rather than a silent skip.
                if (presenter != null) {
                    presenter.reload();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
            case 13:
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
                // Closes the web view screen as if Back had been pressed.
                webViewActivity.onBackPressed();
                return;
            default:
                h8.d_2 webViewClient = (h8.d_2) this.target;
                // Only the first caller to flip f from false to true calls onPageFinished. After
                // that, this timeout does nothing, and it also does nothing when no listener is
                // set.
                if (webViewClient.d != null && webViewClient.f.compareAndSet(false, true)) {
                    // Logs at verbose level through BrazeLogger before the listener is called.
                    BrazeLogger.v(h8.d_2.j, "Page may not have finished loading, but max wait time has expired. Calling onPageFinished on listener.");
                    webViewClient.d.onPageFinished();
                    return;
                }
                return;
        }
    }
}
