package preferences

import android.content.SharedPreferences

object PreferencesHelper {
    /** Stores [value] under the user's own key ([userId] + [key]). */
    fun savePreference(userId: String?, key: String, editor: SharedPreferences.Editor, value: Boolean) =
        editor.putBoolean(userId + key, value).apply()
}
