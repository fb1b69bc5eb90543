/*
 * Receives a loaded Lottie composition and hands it to one of two views, chosen by kind. Kind 0
 * puts it on an OptInView's animation field. Any other kind sets it on a TGTGLoadingView, then
 * configures and starts that view's playback. The view field is typed Object, so kind alone
 * decides which cast is made.
 */
package app.dialog;

import android.view.View;

import com.app.tgtg.R;
import com.app.tgtg.activities.optin.OptInView;
import com.app.tgtg.customview.TGTGLoadingView;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;

public final class CompositionListener implements LottieListener<Object> {
    // Selects which view receives the loaded composition
    public final int kind;
    public final Object view;


    public CompositionListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onResult(Object object) {
        switch (this.kind) {
            case 0:
                // The view given at construction must match kind, or this cast throws
                // ClassCastException; the result is likewise assumed to be a LottieComposition.
                OptInView optInView = (OptInView) this.view;
                LottieComposition composition = (LottieComposition) object;
                optInView.animation.setComposition(composition);
                return;
            default:
                TGTGLoadingView loadingView = (TGTGLoadingView) this.view;
                LottieComposition loadedComposition = (LottieComposition) object;
                Intrinsics.checkNotNullParameter(loadingView, "this$0");
                // A null composition fails here with an exception before any view state changes.
                Intrinsics.checkNotNull(loadedComposition);
                loadingView.setComposition(loadedComposition);
                // RESTART with INFINITE repeats makes the animation loop from its first frame
                // without end.
                loadingView.setRepeatMode(LottieDrawable.RESTART);
                loadingView.setRepeatCount(LottieDrawable.INFINITE);
                loadingView.setBackground(loadingView.getResources().getDrawable(R.drawable.loading_bg));
                // The progress is set before playAnimation is called.
                loadingView.setProgress(0.5f);
                loadingView.playAnimation();
        }

    }
}
