// Shrinker name of androidx.core's OnApplyWindowInsetsListener: b(view, insets) is onApplyWindowInsets.
package r0;

import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface k_2 extends OnApplyWindowInsetsListener {
    t_2 b(View view, t_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return b(view, new t_2(insets)).insets;
    }
}
