/*
 * Fades a TextView to a target alpha over a duration and returns the chainable animator.
 */
package app.checkout;

import android.view.ViewPropertyAnimator;
import android.widget.TextView;

public final class AnimationUtils {

    public static ViewPropertyAnimator fadeTo(TextView item, float valueTo, long duration) {
        return item.animate().alpha(valueTo)
                .setDuration(duration);
    }
}
