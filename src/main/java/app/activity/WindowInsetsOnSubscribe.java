/*
 * Bridges the platform's window-insets callback into an RxJava stream. subscribe installs a
 * listener on the activity's content view, and the listener turns every insets dispatch into a
 * margin offset for the emitter.
 */
package app.activity;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the screen's window insets (top, bottom) as margin offsets, each relative to the one
 * before, whenever the insets change.
 */
public final class WindowInsetsOnSubscribe implements ObservableOnSubscribe<BaseActivity.MarginOffset> {
    private final Object target;
    private final int kind;
    private BaseActivity.MarginOffset last;

    public WindowInsetsOnSubscribe(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void subscribe(ObservableEmitter<BaseActivity.MarginOffset> emitter) {
        BaseActivity activity = (BaseActivity) target;
        View content = activity.findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(content, (view, insets) -> {
            // The previous offset is passed in, or null on the first dispatch; the field last
            // carries it from one call to the next.
            last = activity.new MarginOffset(insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetBottom(), last);
            emitter.onNext(last);
            return insets;
        });
        // Asks for a fresh dispatch so that the current insets arrive without waiting for them to
        // change.
        ViewCompat.requestApplyInsets(content);
    }
}
