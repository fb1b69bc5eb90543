// Stand-in for the app's backend server, which can't be had here: a plain HTTP server on this
// machine with in-memory data, serving the endpoints that the app's jobs call.
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID

class Backend(port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val gson = Gson()

    /** Users by id, and the user id of each valid access and refresh token. */
    val users = LinkedHashMap<String, JsonObject>()
    val accessTokens = HashMap<String, String>()
    val refreshTokens = HashMap<String, String>()

    /** The app settings every client gets. */
    val appSettings = JsonObject()

    val url get() = "http://127.0.0.1:${server.address.port}/"

    /** Paths answered so far, in order. */
    val calls = ArrayList<String>()

    init {
        route("/env/v1/list.json") { _, _ ->
            gson.toJsonTree(mapOf("entries" to listOf(mapOf("name" to "Local", "domain" to url))))
        }
        route("/api/app/v1/app_settings") { _, _ -> appSettings }
        route("/api/user/v1/") { _, userId -> users[userId ?: throw Unauthorized()] }
        route("/api/auth/v3/token/refresh") { body, _ ->
            val userId = refreshTokens.remove(body.get("refreshToken")?.asString) ?: throw Unauthorized()
            signIn(userId)
        }
    }

    /** Adds a user and returns the tokens of a fresh sign-in. */
    fun addUser(user: JsonObject): JsonObject {
        val userId = user.get("userId")?.asString ?: UUID.randomUUID().toString().also { user.addProperty("userId", it) }
        users[userId] = user
        return signIn(userId)
    }

    private fun signIn(userId: String) = JsonObject().apply {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = userId
        refreshTokens[refresh] = userId
        addProperty("accessToken", access)
        addProperty("refreshToken", refresh)
    }

    /** Answers the path with the handler's JSON; the handler gets the request body and the caller's user id. */
    fun route(path: String, handler: (JsonObject, String?) -> JsonElement?) {
        server.createContext(path) { exchange ->
            if (exchange.requestURI.path != path) return@createContext reply(exchange, 404, null)
            calls.add(path)
            val text = exchange.requestBody.readBytes().decodeToString()
            val body = if (text.isBlank()) JsonObject() else gson.fromJson(text, JsonObject::class.java)
            val userId = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { accessTokens[it] }
            try {
                reply(exchange, 200, handler(body, userId))
            } catch (e: Unauthorized) {
                reply(exchange, 401, null)
            }
        }
    }

    private fun reply(exchange: HttpExchange, code: Int, json: JsonElement?) {
        val bytes = (json?.toString() ?: "{}").toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    class Unauthorized : Exception()
}
