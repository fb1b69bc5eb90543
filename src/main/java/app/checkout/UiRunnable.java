package app.checkout;

import android.graphics.Rect;
import android.os.Handler;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.activities.donations.DonationActivity;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.postpurchase.email.EmailPromptView;
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;

import app.adapters.DispatchRunnable2;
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
        // Each mode casts target to its own type and a mismatch throws ClassCastException; any
        // value above 13 runs the support reload.
        switch (mode){
            case 0:
                EmbeddedCheckoutFragment this$0 = (EmbeddedCheckoutFragment) target;
                EmbeddedCheckoutFragment.Companion companion = EmbeddedCheckoutFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.refreshCheckout();
                break;
            case 1:
                DonationActivity this$02 = (DonationActivity) target;
                int ii = DonationActivity.initMarker;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // The checkout fragment is looked up by tag "CHECKOUT"; if it is not attached,
                // nothing happens.
                EmbeddedCheckoutFragment embeddedCheckoutFragment = (EmbeddedCheckoutFragment) this$02.getSupportFragmentManager().findFragmentByTag("CHECKOUT");
                if (embeddedCheckoutFragment != null) {
                    embeddedCheckoutFragment.setCheckoutVisible(true);
                }
                break;
            case 2:
                ConstraintLayout this$03 = (ConstraintLayout) target;
                int n = ItemViewActivity.initMarker;
                Intrinsics.checkNotNullParameter(this$03, "$this_with");
                ViewPropertyAnimator animate = this$03.animate();
                animate.setDuration(400);
                animate.alpha(0);
                animate.translationY(-40);
                // The view stays for 3000 ms, then fades to alpha 0 and moves up 40 px over 400
                // ms, about 3.4 s in total.
                animate.setStartDelay(3000);
                animate.withEndAction(new DispatchRunnable2(this$03, 4));
                animate.start();
                break;
            case 3:
                AlertDialogFragment this$04 = (AlertDialogFragment) target;
                int o = AlertDialogFragment.initMarker;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                ((LinearLayout) this$04.findViewById(R.id.bottomSheetBehaviorLayout)).getGlobalVisibleRect(new Rect());
                ((LinearLayout) this$04.findViewById(R.id.btnDistanceSelector)).getGlobalVisibleRect(this$04.selectorBounds);
                break;
            case 4:
                NavigationFragment this$05 = (NavigationFragment) target;
                int n2 = NavigationFragment.initMarker;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                this$05.setExpanded(false);
                break;
            case 5:
                PaymentTypeView this$06 = (PaymentTypeView) target;
                int ii2 = PaymentTypeView.initMarker;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                PopupWindow popupWindow = this$06.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case 6:
                LoadingPopup this$07 = (LoadingPopup) target;
                int ii3 = LoadingPopup.initMarker;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                Cancellable cancellable = this$07.cancellable;
                if (cancellable != null) {
                    cancellable.cancel();
                }
                break;
            case 7:
                OrderActivity this$08 = (OrderActivity) target;
                int iii = OrderActivity.initMarker;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                LinearLayout linearLayout = (LinearLayout) this$08.findViewById(R.id.tapToCollectView);
                // Alpha is set to 0 before the view is shown, so it fades in over 250 ms instead
                // of flashing at full opacity.
                linearLayout.setAlpha(0.0f);
                // 0 is View.VISIBLE.
                linearLayout.setVisibility(0);
                linearLayout.animate().alpha(1.0f).setDuration(250).start();
                ViewPropertyAnimator listener = ((ImageView) this$08.findViewById(R.id.dimView)).animate().alpha(0.0f).setDuration(150);
                SimpleAnimatorListener animatorListener = new SimpleAnimatorListener(null, null, null, null, 15);
                // The callback runs when the 150 ms dimView fade-out ends.
                animatorListener.onEndAction = new OrderViewCallback(this$08, 3);
                listener.setListener(animatorListener).start();
                break;
            case 8:
                EmailPromptView this$09 = (EmailPromptView) target;
                // Caps the logo animation at half its progress.
                this$09.logo.setMaxProgress(0.5f);
                this$09.logo.playAnimation();
                break;
            case 9:
                DonationSuccessActivity this$010 = (DonationSuccessActivity) target;
                int j1 = DonationSuccessActivity.initMarker;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                ((LottieAnimationView) this$010.findViewById(R.id.animation)).playAnimation();
                break;
            case 10:
                PurchaseSuccessActivity this$011 = (PurchaseSuccessActivity) target;
                int l = PurchaseSuccessActivity.initMarker;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                PurchaseSuccessViewModel viewModel = this$011.getViewModel();
                // errorState always ends up TRUE: it is set when null or false and left as is when
                // already true.
                if (viewModel.errorState.d() != null) {
                    Object d2 = viewModel.errorState.d();
                    Intrinsics.checkNotNull(d2);
                    if (!(Boolean) d2) {
                        viewModel.errorState.k(Boolean.TRUE);
                    }
                } else {
                    viewModel.errorState.k(Boolean.TRUE);
                }
                viewModel.completionState.k(Boolean.TRUE);
                tl.e_2.c(xo.a.m(viewModel), tl.l0_2.c, 0, new ShareInstagramFeed(viewModel, null), 2, null);
                viewModel.trackShareInitiated("Instagram");
                break;
            case 11:
                SlideWidget.autoSlide((SlideWidget) target);
                break;
            case 12:
                DiscoverBanner this$012 = (DiscoverBanner) target;
                int map = DiscoverBanner.initMarker;
                Intrinsics.checkNotNullParameter(this$012, "this$0");
                // new Handler() binds to this thread's looper; the posted task runs 500 ms after
                // refresh, which runs right away.
                new Handler().postDelayed(new MultiTaskRunnable(this$012, 6), 500);
                this$012.refresh();
                break;
            case 13:
                ContactUsController view = (ContactUsController) target;
                view.contactView.setHelperBoxTitle(R.string.contact_us_helper_box_general_title);
                view.contactView.setHelperBoxDescription(R.string.contact_us_helper_box_general_description);
                view.contactView.showHelperBox();
                break;
            default:
                SupportFragment this$013 = (SupportFragment) target;
                int k = SupportFragment.initMarker;
                Intrinsics.checkNotNullParameter(this$013, "this$0");
                SupportPresenter presenter = this$013.presenter;
                // presenter must be initialised first; otherwise
                // UninitializedPropertyAccessException is thrown.
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                presenter.reload();
                break;
        }
    }
}
