// Stand-in for a Braze internal (shrinker name) whose static bodies are the SDK's task callbacks;
// with no Braze backend here they only log.
package bo.app;

import android.content.Context;
import android.util.Log;

import java.util.List;

public final class l1_2 {
    private static final String TAG = "Braze";

    /** A failed SDK task. */
    public static void b(Exception e) {
        Log.w(TAG, "Braze task failed", e);
    }

    /** A finished SDK task that registered the given items. */
    public static void b(Context context, List<?> items, Void unused) {
        Log.d(TAG, "Braze task done for " + items.size() + " items");
    }

    /** A failed task of the given SDK manager. */
    public static void a(t1_2 manager, Exception e) {
        Log.w(TAG, "Braze task failed", e);
    }

    /** A finished task of the given SDK manager. */
    public static void a(t1_2 manager, Void unused) {
    }

    /** A failed registration task. */
    public static void a(Exception e) {
        Log.w(TAG, "Braze registration failed", e);
    }
}
