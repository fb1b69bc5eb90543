// Shrinker name of androidx.core's WindowInsetsCompat: holds the real insets.
package r0;

import androidx.core.view.WindowInsetsCompat;

public final class t_2 {
    public final WindowInsetsCompat insets;

    public t_2(WindowInsetsCompat insets) {
        this.insets = insets;
    }
}
