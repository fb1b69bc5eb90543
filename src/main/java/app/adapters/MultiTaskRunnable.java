/*
 * Single-object Runnable whose type picks one of twelve deferred actions, mostly UI work for
 * views, presenters, fragments, dialogs and view models, plus library hooks in cases 0 and 1 and
 * the default. There is no argument field, so each action works only from its target. The target
 * is cast to the class that case needs, so a mismatched type code fails with a ClassCastException
 * at run time.
 */
package app.adapters;

import android.content.ActivityNotFoundException;
import android.os.Handler;
import android.view.View;

import app.obnedor.dialogs.SnackbarBuilder;
import app.discover.DiscoverTask;
import app.navigation.NavigationFragment;
import app.postpurchase.share.PurchaseSuccessViewModel;
import app.rating.RatingCardView;
import app.screens.ScreenFragment;
import app.screens.ScreenPresenter;
import app.dravalix.DravaLixPresenter;
import app.tasks.ViewTaskRunnable;
import app.trivia.TriviaShareJob;
import app.trivia.TriviaShareViewModel;

import com.adyen.checkout.components.base.BasePaymentComponent;
import com.app.tgtg.activities.trivia.ShareableTriviaActivity;
import com.app.tgtg.customview.MessageBarView;
import com.appboy.Appboy;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MultiTaskRunnable implements Runnable {

    public final int type;

    public final Object target;

    public MultiTaskRunnable(Object object, int type) {
        this.type = type;
        this.target = object;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                bo.app.q_2.a((bo.app.q_2) this.target);
                return;
            case 1:
                BasePaymentComponent.m((BasePaymentComponent) this.target);
                return;
            case 2:
                View this$0 = (View) this.target;
                // static read kept for class initialization
                int navigationInit = NavigationFragment.INIT_FLAG;
                // The view is hidden and gives up its layout space.
                this$0.setVisibility(View.GONE);
                return;
            case 3:
                final RatingCardView this$02 = (RatingCardView) this.target;
                int ratingInit = RatingCardView.INIT_FLAG;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // new Handler() binds to the calling thread's Looper, so this case must run on a
                // thread that has one. The follow-up ViewTaskRunnable fires 500 ms later, after
                // submitAnswer has already run.
                new Handler().postDelayed(new ViewTaskRunnable(this$02, 2), 500L);
                this$02.submitAnswer();
                return;
            case 4:
                PurchaseSuccessViewModel this$03 = (PurchaseSuccessViewModel) this.target;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Only sets loadingState to TRUE; nothing in this case resets it.
                this$03.loadingState.setValue(Boolean.TRUE);
                return;
            case 5:
                final DravaLixPresenter this$04 = (DravaLixPresenter) this.target;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // The loading indicator and the dialog are cleared before launching, so they are
                // gone whichever share path follows.
                this$04.view.hideLoading();
                this$04.view.dismiss();
                try {
                    this$04.navigator.launchIntent(this$04.host.getIntentFactory().createShareIntent(this$04.imageUri));
                    return;
                } catch (ActivityNotFoundException unused) {
                    this$04.shareImage();
                    return;
                }
            case 6:
                DiscoverTask.execute((DiscoverTask) this.target);
                return;
            case 7:
                final ScreenFragment this$05 = (ScreenFragment) this.target;
                int screenInit = ScreenFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                ScreenPresenter presenter = this$05.presenter;
                if (presenter != null) {
                    presenter.refresh();
                    return;
                } else {
                    // An unset presenter throws UninitializedPropertyAccessException here, so the
                    // throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
            case 8:
                final ShareableTriviaActivity this$06 = (ShareableTriviaActivity) this.target;
                int triviaInit = ShareableTriviaActivity.INIT_FLAG;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                final TriviaShareViewModel viewModel = this$06.getViewModel();
                viewModel.onShareStarted();
                // triviaShared always ends up TRUE: null or FALSE is replaced, and an existing
                // TRUE is left alone, which skips a redundant setValue.
                if (viewModel.triviaShared.getValue() != null) {
                    Object sharedValue = viewModel.triviaShared.getValue();
                    Intrinsics.checkNotNull(sharedValue);
                    if (!(Boolean) sharedValue) {
                        viewModel.triviaShared.setValue(Boolean.TRUE);
                    }
                } else {
                    viewModel.triviaShared.setValue(Boolean.TRUE);
                }
                // The share job runs on the IO dispatcher in the view model's scope, so it ends
                // when that scope is cancelled, and trackShare runs right after launch without
                // waiting for it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new TriviaShareJob(viewModel, null));
                viewModel.trackShare("Instagram");
                return;
            case 9:
                final MessageBarView this$07 = (MessageBarView) this.target;
                int messageBarInit = MessageBarView.INIT_FLAG;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                // The bar is hidden but keeps its layout space, unlike the View.GONE of case 2.
                this$07.setVisibility(View.INVISIBLE);
                return;
            case 10:
                final SnackbarBuilder this$08 = (SnackbarBuilder) this.target;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                this$08.show();
                return;
            default:
                Appboy.w((Appboy) this.target);
                return;
        }
    }
}
