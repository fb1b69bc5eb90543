/*
 * Single-object Runnable whose type picks one of seven deferred actions. It can show a favourites
 * message on the upsell screen, collapse a rating card, share an image, reset a bucket item's
 * scale or start a trivia feed share. Case 0 with a Context and the default with a feed fragment
 * are library hooks. Each case casts target to the class it needs, so type and object must be
 * paired at construction.
 */
package app.adapters;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.TextView;

import app.discover.BucketItemView;
import app.rating.CardHeightListener;
import app.rating.RatingCardView;
import app.dravalix.DravaLixPresenter;
import app.trivia.TriviaShareFeedJob;
import app.trivia.TriviaShareViewModel;
import app.utils.ErrorUtils;

import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.UpsellStoresActivity;
import com.app.tgtg.activities.trivia.ShareableTriviaActivity;
import com.app.tgtg.customview.MessageBarView;
import com.appboy.ui.AppboyXamarinFormsFeedFragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class UiActionRunnable implements Runnable {

    public final int type;

    public final Object target;

    public UiActionRunnable(Object object, int type) {
        this.type = type;
        this.target = object;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                bo.app.u.a((Context) this.target);
                return;
            case 1:
                UpsellStoresActivity this$0 = (UpsellStoresActivity) this.target;
                // static read kept for class initialization
                int upsellInit = UpsellStoresActivity.INIT_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // findViewById returns null when the layout has no message_bar, and then no
                // message is shown.
                MessageBarView messageBarView = (MessageBarView) this$0.findViewById(R.id.message_bar);
                if (messageBarView != null) {
                    messageBarView.showMessage(R.string.added_to_favorites_snack_message, R.drawable.ic_heart_small);
                    return;
                }
                return;
            case 2:
                final RatingCardView this$02 = (RatingCardView) this.target;
                int ratingInit = RatingCardView.INIT_FLAG;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // The would-buy-again section fades over 350 ms, while the height animation below
                // waits 500 ms before it starts.
                this$02.findViewById(R.id.wouldBuyAgainLayout).animate().alpha(0.0f).setDuration(350L);
                // Heights are read once before animating, so the views must already be laid out or
                // getHeight returns 0.
                final int height = this$02.findViewById(R.id.cardView).getHeight();
                final int height2 = ((TextView) this$02.findViewById(R.id.cardName)).getHeight() + ((TextView) this$02.findViewById(com.appboy.R.id.title)).getHeight();
                // The card animates from its current height to dpToPx(114) plus the name and title
                // heights, e.g. from 600 to 228 + 40 + 60 = 328 when dpToPx(114) yields 228.
                final ValueAnimator anim = ValueAnimator.ofInt(height, ErrorUtils.dpToPx(114) + height2);
                anim.addUpdateListener(new CardHeightListener(this$02, 0));
                anim.setStartDelay(500L);
                anim.setDuration(500L);
                anim.start();
                return;
            case 3:
                DravaLixPresenter this$03 = (DravaLixPresenter) this.target;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.shareImage();
                return;
            case 4:
                BucketItemView bucketItemView = (BucketItemView) this.target;
                int bucketItemInit = BucketItemView.INIT_FLAG;
                Intrinsics.checkNotNullParameter(bucketItemView, "this$0");
                // Scale 1.0 on both axes returns the item to its normal size after any earlier
                // scaling.
                bucketItemView.setScaleX(1.0f);
                bucketItemView.setScaleY(1.0f);
                return;
            case 5:
                final ShareableTriviaActivity this$04 = (ShareableTriviaActivity) this.target;
                int triviaInit = ShareableTriviaActivity.INIT_FLAG;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                final TriviaShareViewModel viewModel = this$04.getViewModel();
                viewModel.onShareStarted();
                if (viewModel.triviaShared.getValue() != null) {
                    Object sharedValue = viewModel.triviaShared.getValue();
                    Intrinsics.checkNotNull(sharedValue);
                    if (!(Boolean) sharedValue) {
                        viewModel.triviaShared.setValue(Boolean.TRUE);
                    }
                } else {
                    viewModel.triviaShared.setValue(Boolean.TRUE);
                }
                // Follows the same steps as the trivia case of MultiTaskRunnable but starts
                // TriviaShareFeedJob.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new TriviaShareFeedJob(viewModel, null));
                // trackShare is recorded as soon as the job is launched, not when it finishes.
                viewModel.trackShare("Instagram");
                return;
            default:
                AppboyXamarinFormsFeedFragment.b((AppboyXamarinFormsFeedFragment) this.target);
                return;
        }
    }
}
