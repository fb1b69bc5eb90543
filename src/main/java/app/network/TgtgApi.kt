package app.network

/** The shared [ApiClient] under the name the checkout's payment-method fetch uses. */
object TgtgApi {
    val instance get() = ApiClient.shared
}
