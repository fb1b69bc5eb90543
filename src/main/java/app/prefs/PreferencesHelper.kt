package app.prefs

import android.content.SharedPreferences

/** Per-user preferences, stored under the user id followed by the key. */
object PreferencesHelper {
    fun putUserBoolean(userId: String?, key: String, editor: SharedPreferences.Editor, value: Boolean) =
        preferences.PreferencesHelper.savePreference(userId, key, editor, value)
}
