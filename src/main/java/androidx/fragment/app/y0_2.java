// The app's own helper under a shrinker name: stores value under userId + suffix in the editor's preferences.
package androidx.fragment.app;

import android.content.SharedPreferences;

public final class y0_2 {
    public static void d(String userId, String suffix, SharedPreferences.Editor editor, String value) {
        editor.putString(userId + suffix, value).apply();
    }
}
