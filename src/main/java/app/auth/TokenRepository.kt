package app.auth

import app.network.ApiClient
import app.session.Session
import com.app.tgtg.model.remote.RefreshToken
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps the session's access token usable: callers make sure of a token before a call and, on a
 * 401, refresh it once through the refresh token and retry. A refused refresh signs the user out.
 */
object TokenRepository {
    private val lock = Mutex()

    /** Gets an access token through the refresh token when the session has none. */
    suspend fun ensureToken() {
        if (Session.instance.accessToken == null && Session.instance.refreshToken != null) refreshToken()
    }

    suspend fun ensureValidToken() = ensureToken()
    suspend fun checkToken() = ensureToken()
    suspend fun awaitValidToken() = ensureToken()

    /** Swaps the refresh token for new tokens; false (and signed out) when the server refuses it. */
    suspend fun refreshToken(): Boolean = lock.withLock {
        val session = Session.instance
        val refresh = session.refreshToken ?: return false
        val result = try {
            ApiClient.shared.api.refreshToken(RefreshToken(refresh))
        } catch (e: Exception) {
            return false
        }
        val tokens = result.body()
        if (!result.isSuccessful || tokens?.accessToken == null) {
            if (result.code() == 401) session.handleUnauthorized()
            return false
        }
        session.accessToken = tokens.accessToken
        session.refreshToken = tokens.refreshToken ?: refresh
        true
    }
}
