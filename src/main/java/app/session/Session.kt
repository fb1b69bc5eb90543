package app.session

import android.content.Context
import android.content.SharedPreferences
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserData

/**
 * Who is signed in: the tokens (kept in the app's preferences) and the user's data. A 401 from the
 * backend ends the session through handleUnauthorized, and the visible screen's onUnauthorized
 * takes the user to the landing screen.
 */
class Session {
    var onUnauthorized: (() -> Unit)? = null
    var userData: UserData? = null
    var appSettings = AppSettings()
    private var prefs: SharedPreferences? = null

    var accessToken: String? = null
        set(value) {
            field = value
            prefs?.edit()?.putString("accessToken", value)?.apply()
        }
    var refreshToken: String? = null
        set(value) {
            field = value
            prefs?.edit()?.putString("refreshToken", value)?.apply()
        }

    /** Reads the tokens that an earlier run stored. */
    fun load(context: Context) {
        prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE).also {
            accessToken = it.getString("accessToken", null)
            refreshToken = it.getString("refreshToken", null)
        }
    }

    fun isLoggedIn(): Boolean? = accessToken != null

    fun currentUser(): UserData = userData ?: UserData()

    /** The signed-in account. */
    val account get() = currentUser()

    /** Signs out and lets the visible screen react. */
    fun handleUnauthorized() {
        accessToken = null
        refreshToken = null
        userData = null
        onUnauthorized?.invoke()
    }

    companion object {
        @JvmField
        val instance = Session()

        @JvmStatic
        fun getInstance() = instance

        val default get() = instance
    }
}
