package testing

import app.network.ApiClient
import app.session.Session
import backend.Backend
import org.junit.rules.ExternalResource

/** Runs the backend replacement for one test, with the app's client pointed at it and, given a [user], signed in as that user. */
class BackendRule(private val user: String? = null) : ExternalResource() {
    val backend = Backend().start()

    override fun before() {
        ApiClient.baseUrl = backend.url
        ApiClient.instance = null
        if (user != null) backend.signIn(user).let {
            Session.instance.accessToken = it["accessToken"].asString
            Session.instance.refreshToken = it["refreshToken"].asString
        }
    }

    override fun after() {
        if (user != null) Session.instance.run { accessToken = null; refreshToken = null }
        ApiClient.instance = null
        backend.stop()
    }
}
