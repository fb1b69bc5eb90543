/*
 * Bundles many small UI steps into one Runnable so they can be posted to a handler, set as an
 * animator end action or delayed. The mode picks the step and the type that target is cast to, so
 * a mismatched pair fails with a ClassCastException only when run. The steps cover checkout,
 * donation, order, post-purchase, discover, contact and support screens. They share no state
 * beyond the target.
 */
package app.checkout;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.activities.donations.DonationActivity;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.postpurchase.email.EmailPromptView;
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;

import app.adapters.PostedActionRunnable;
import app.adapters.MultiTaskRunnable;
import app.contact.ContactUsController;
import app.obnedor.dialogs.Cancellable;
import app.discover.DiscoverBanner;
import app.discover.SlideWidget;
import app.filter.AlertDialogFragment;
import app.navigation.NavigationFragment;
import app.orderview.OrderViewCallback;
import app.popup.LoadingPopup;
import app.popup.PaymentTypeView;
import app.postpurchase.share.PurchaseSuccessViewModel;
import app.postpurchase.share.ShareInstagramFeed;
import app.support.SupportFragment;
import app.support.SupportPresenter;
import app.utils.SimpleAnimatorListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Runs the UI action selected by {@code mode} on {@code target}.
 */
public final class UiRunnable implements Runnable {

    public final int mode;
    public final Object target;

    public UiRunnable(Object target, int mode){
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run(){
        switch (mode){
            case 0:
                EmbeddedCheckoutFragment checkout = (EmbeddedCheckoutFragment) target;
                checkout.refreshCheckout();
                break;
            case 1:
                DonationActivity donation = (DonationActivity) target;
                // The checkout is found by its CHECKOUT tag; if it is not attached, nothing is
                // made visible.
                EmbeddedCheckoutFragment embeddedCheckoutFragment = (EmbeddedCheckoutFragment) donation.getSupportFragmentManager().findFragmentByTag("CHECKOUT");
                if (embeddedCheckoutFragment != null) {
                    embeddedCheckoutFragment.setCheckoutVisible(true);
                }
                break;
            case 2:
                ConstraintLayout messageBar = (ConstraintLayout) target;
                // The bar waits 3000 ms, then fades out and moves up 40 px over 400 ms, and the
                // end action runs once it is hidden.
                ViewPropertyAnimator animate = messageBar.animate();
                animate.setDuration(400);
                animate.alpha(0);
                animate.translationY(-40);
                animate.setStartDelay(3000);
                animate.withEndAction(new PostedActionRunnable(messageBar, 4));
                animate.start();
                break;
            case 3:
                AlertDialogFragment alertDialog = (AlertDialogFragment) target;
                alertDialog.findViewById(R.id.bottomSheetBehaviorLayout).getGlobalVisibleRect(new Rect());
                // Fills the dialog's selectorBounds with the distance selector's visible area in
                // global coordinates.
                alertDialog.findViewById(R.id.btnDistanceSelector).getGlobalVisibleRect(alertDialog.selectorBounds);
                break;
            case 4:
                NavigationFragment navigation = (NavigationFragment) target;
                navigation.setExpanded(false);
                break;
            case 5:
                PaymentTypeView paymentTypeView = (PaymentTypeView) target;
                // The popup may not have been created, so a null window is skipped.
                PopupWindow popupWindow = paymentTypeView.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case 6:
                LoadingPopup loadingPopup = (LoadingPopup) target;
                Cancellable cancellable = loadingPopup.cancellable;
                if (cancellable != null) {
                    cancellable.cancel();
                }
                break;
            case 7:
                OrderActivity order = (OrderActivity) target;
                LinearLayout tapToCollectView = order.findViewById(R.id.tapToCollectView);
                // Alpha is set to 0 before the view becomes visible, so it fades in over 250 ms
                // from nothing instead of appearing at full opacity, while the dim view fades out
                // over 150 ms.
                tapToCollectView.setAlpha(0.0f);
                tapToCollectView.setVisibility(View.VISIBLE);
                tapToCollectView.animate().alpha(1.0f).setDuration(250).start();
                ViewPropertyAnimator dimFade = order.findViewById(R.id.dimView).animate().alpha(0.0f).setDuration(150);
                SimpleAnimatorListener animatorListener = new SimpleAnimatorListener(null, null, null, null, 15);
                // The end action is set after construction, so the order callback with mode 3 runs
                // when the dim fade ends.
                animatorListener.onEndAction = new OrderViewCallback(order, 3);
                dimFade.setListener(animatorListener).start();
                break;
            case 8:
                EmailPromptView emailPrompt = (EmailPromptView) target;
                // The logo plays only up to half of its animation.
                emailPrompt.logo.setMaxProgress(0.5f);
                emailPrompt.logo.playAnimation();
                break;
            case 9:
                DonationSuccessActivity donationSuccess = (DonationSuccessActivity) target;
                ((LottieAnimationView) donationSuccess.findViewById(R.id.animation)).playAnimation();
                break;
            case 10:
                PurchaseSuccessActivity purchaseSuccess = (PurchaseSuccessActivity) target;
                PurchaseSuccessViewModel viewModel = purchaseSuccess.getViewModel();
                // errorState ends up true either way: null and false are set to true, and a value
                // that is already true is left alone, so no repeat emission is sent.
                if (viewModel.errorState.getValue() != null) {
                    Object errorShown = viewModel.errorState.getValue();
                    Intrinsics.checkNotNull(errorShown);
                    if (!(Boolean) errorShown) {
                        viewModel.errorState.setValue(Boolean.TRUE);
                    }
                } else {
                    viewModel.errorState.setValue(Boolean.TRUE);
                }
                // Completion is marked, the Instagram feed share is launched on the IO dispatcher
                // in the view model's scope, and the share is tracked without waiting for that
                // coroutine.
                viewModel.completionState.setValue(Boolean.TRUE);
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ShareInstagramFeed(viewModel, null));
                viewModel.trackShareInitiated("Instagram");
                break;
            case 11:
                SlideWidget.autoSlide((SlideWidget) target);
                break;
            case 12:
                DiscoverBanner banner = (DiscoverBanner) target;
                // The banner's follow-up task is scheduled for 500 ms later, and the refresh runs
                // at once, before it.
                new Handler().postDelayed(new MultiTaskRunnable(banner, 6), 500);
                banner.refresh();
                break;
            case 13:
                ContactUsController contactUs = (ContactUsController) target;
                // The helper box is filled with the general contact texts before it is shown.
                contactUs.contactView.setHelperBoxTitle(R.string.contact_us_helper_box_general_title);
                contactUs.contactView.setHelperBoxDescription(R.string.contact_us_helper_box_general_description);
                contactUs.contactView.showHelperBox();
                break;
            // Every mode not matched above, including negatives, lands here. A presenter that was
            // never set makes the first call throw, so the throw null after it is not reached.
            default:
                SupportFragment support = (SupportFragment) target;
                SupportPresenter presenter = support.presenter;
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                presenter.reload();
                break;
        }
    }
}
