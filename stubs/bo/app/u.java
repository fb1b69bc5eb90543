// Stand-in for a Braze internal (shrinker name); a(context) is the body of one of its posted tasks,
// which has nothing to do without a Braze backend.
package bo.app;

import android.content.Context;

public final class u {
    public static void a(Context context) {
    }
}
