// Stand-in for datatransport's Logging (shrinker name): c, f and j are d, e and i of the Android log.
package i;

import android.util.Log;

public final class a {
    public static void c(String tag, String format, Object arg) {
        Log.d(tag, String.format(format, arg));
    }

    public static void f(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void j(String tag, String message) {
        Log.i(tag, message);
    }
}
