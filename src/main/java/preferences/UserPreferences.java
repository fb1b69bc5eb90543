package preferences;

import android.content.SharedPreferences;

/** Stores a value under the user's own key (userId + suffix) in the editor's preferences. */
public final class UserPreferences {
    public static void putString(String userId, String suffix, SharedPreferences.Editor editor, String value) {
        editor.putString(userId + suffix, value).apply();
    }
}
