package app.session

import android.content.Context
import android.content.SharedPreferences
import app.network.ApiService
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings

/**
 * Who is signed in: the tokens (kept in the app's preferences) and the user's data. A 401 from the
 * backend ends the session through handleUnauthorized, and the visible screen's onUnauthorized
 * takes the user to the landing screen.
 */
class Session {
    var onUnauthorized: (() -> Unit)? = null
    var userData = UserData()
    var appSettings = AppSettings()
    var userSettings = UserSettings()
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

    /** Fetches the signed-in user's data and settings. */
    suspend fun fetchUser(api: ApiService) {
        userData = api.getUser()
        userSettings = api.getUserSettings()
    }

    /** The signed-in user's data; edits made to it stay until the next fetch. */
    fun currentUser(): UserData = userData

    fun user() = currentUser()

    /** Java callers' name of the user. */
    val user get() = currentUser()

    fun userSettings() = userSettings

    val config get() = userSettings

    /** The user's own choices, kept on this device. */
    val preferences = notifications.NotificationPreferences()

    /** The signed-in account. */
    val account get() = currentUser()

    /** Signs out and lets the visible screen react. */
    fun handleUnauthorized() {
        clear()
        onUnauthorized?.invoke()
    }

    /** Forgets the tokens and the user. */
    fun clear() {
        accessToken = null
        refreshToken = null
        userData = UserData()
        userSettings = UserSettings()
    }

    companion object {
        @JvmField
        val instance = Session()

        @JvmStatic
        fun getInstance() = instance

        val default get() = instance

        @JvmField
        val current = instance

        /** The signed-in user, edited in place by the profile screens. */
        val user get() = instance.currentUser()

        val settings get() = instance.userSettings
    }
}
