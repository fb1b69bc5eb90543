package testing

import app.network.ApiClient
import backend.Backend
import org.junit.rules.ExternalResource

/** Runs the backend replacement for one test, with the app's client pointed at it. */
class BackendRule : ExternalResource() {
    val backend = Backend().start()

    override fun before() {
        ApiClient.baseUrl = backend.url
        ApiClient.instance = null
    }

    override fun after() = backend.stop()
}
