// Shrinker name of androidx.activity's OnContextAvailableListener: a(Context) is onContextAvailable.
package g;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public interface b_2 extends OnContextAvailableListener {
    void a(Context context);

    @Override
    default void onContextAvailable(Context context) {
        a(context);
    }
}
