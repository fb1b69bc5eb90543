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
        if (user != null) Session.instance.accessToken = backend.signIn(user)["accessToken"].asString
    }

    override fun after() {
        if (user != null) Session.instance.accessToken = null
        backend.stop()
    }
}
