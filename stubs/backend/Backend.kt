// Stand-in for the app's backend server, which can't be had here: a plain HTTP server on this
// machine with in-memory data (seeded from backend/seed.json), serving the endpoints that the app's jobs call.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID

class Backend(port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val gson = Gson()
    private val random = java.security.SecureRandom()
    private val seed = JsonParser().parse(Backend::class.java.getResourceAsStream("/backend/seed.json")!!.reader()).asJsonObject

    /** Users by id, and the user id of each valid access and refresh token. */
    val users = LinkedHashMap<String, JsonObject>()
    val accessTokens = HashMap<String, String>()
    val refreshTokens = HashMap<String, String>()

    /** The app settings every client gets. */
    val appSettings: JsonObject = seed["appSettings"].asJsonObject

    /** Items by id, orders and payments by id; a user's saved cards, favourite item ids, unlocked stores and vouchers. */
    val items = seed["items"].asJsonArray.map { it.asJsonObject }.associateByTo(LinkedHashMap()) { it.str("information.itemId")!! }
    val orders = seed["orders"].asJsonArray.map { it.asJsonObject }.associateByTo(LinkedHashMap()) { it.str("orderId")!! }
    val payments = LinkedHashMap<String, JsonObject>()
    private val stores = seed["stores"].asJsonObject
    private val vouchers = seed["vouchers"].asJsonObject
    private val perUser = HashMap<String, JsonObject>()

    /** The country calling code that a new user's phone prompt suggests (seed users carry their own). */
    var newUserCallingCode: String = seed["newUserCallingCode"].asString

    /** The user id of each sign-in code sent by email and not used yet. */
    val signInCodes = HashMap<String, String>()

    /** Whether the payment provider this stands in for authorizes payments: no, unless a test says so. */
    var providerAuthorizes = false

    /** Whether a new card needs a 3-D Secure step (yes unless a test says no); without one the pay call answers before the card settles. */
    var threeDSecure = true

    val url get() = "http://127.0.0.1:${server.address.port}/"

    /** Paths answered so far, in order. */
    val calls = ArrayList<String>()

    private val routes = ArrayList<Pair<Regex, Call.() -> JsonElement?>>()

    /** A request: its body, the caller's user id (from the bearer token) and the path's {values}. */
    inner class Call(val body: JsonObject, val userId: String?, val params: List<String>) {
        val user get() = userId ?: throw Status(401)
        val data get() = userData(user)

        /** The caller's order named in the path. */
        fun order() = orders[params[0]]?.takeIf { it.str("userId") == user } ?: throw Status(404)

        fun payment() = payments[params[0]]?.takeIf { orders[it.str("orderId")]?.str("userId") == user } ?: throw Status(404)
    }

    init {
        seed["users"].asJsonArray.forEach { addUser(it.asJsonObject) }
        on("/env/v1/list.json") { json("entries" to listOf(mapOf("name" to "Local", "domain" to url))) }
        on("/api/app/v1/app_settings") { appSettings }
        on("/api/auth/v3/token/refresh") {
            signIn(refreshTokens.remove(body.str("refreshToken")) ?: throw Status(401))
        }
        on("/api/auth/v3/authByEmail") {
            val email = body.str("email") ?: throw Status(400)
            val userId = users.values.firstOrNull { it.str("email") == email }?.str("userId")
                ?: JsonObject().apply { addProperty("email", email); addUser(this) }.str("userId")!!
            val code = (100000 + random.nextInt(900000)).toString()
            signInCodes[code] = userId
            println("backend: sign-in code for $email: $code")
            json("pollingId" to UUID.randomUUID().toString())
        }
        on("/api/auth/v3/authByRequestToken") { signIn(signInCodes.remove(body.str("token")) ?: throw Status(401)) }
        on("/api/auth/v3/logout") { signOut(user); JsonObject() }
        on("/api/user/v1/") { users[user] }
        on("/api/user/v1/update") {
            if (body.str("phoneNumber")?.all(Char::isDigit) == false) throw Status(400)
            users[user]!!.apply {
                listOf("name", "email", "phoneCountryCode", "phoneNumber").forEach { key -> body[key]?.let { add(key, it) } }
            }
        }
        on("/api/user/v1/resendWelcomeEmail") {
            if (body.str("userId") != user) throw Status(403)
            if (data.bool("emailVerified")) throw Status(409)
            data.addProperty("welcomeEmailsSent", (data["welcomeEmailsSent"]?.asInt ?: 0) + 1)
            JsonObject()
        }
        on("/api/app/v1/user_settings") {
            val toRate = orders.values.firstOrNull { it.str("userId") == user && it.str("state") == "REDEEMED" && it["rating"] == null }
            json("isUserEmailVerified" to data.bool("emailVerified"), "orderThatNeedsToBeRated" to toRate?.str("orderId"),
                "phoneCountryCodeSuggestion" to data.str("callingCode"))
        }
        on("/api/item/v7/") {
            json("items" to visibleItems(user).filter { (!body.bool("favoritesOnly") || isFavorite(user, it)) && (!body.bool("hiddenOnly") || isHidden(it)) })
        }
        on("/api/item/v7/{itemId}") { visibleItems(user).firstOrNull { it.str("information.itemId") == params[0] } ?: throw Status(404) }
        on("/api/item/v7/{itemId}/setFavorite") {
            if (params[0] !in items) throw Status(404)
            val favorites = data["favorites"].asJsonArray.apply { remove(JsonPrimitive(params[0])) }
            if (body.bool("isFavorite")) favorites.add(params[0])
            JsonObject()
        }
        on("/api/itempreferences/v1/{userId}/") { if (params[0] != user) throw Status(403) else data["itemPreferences"] ?: JsonObject() }
        on("/api/itempreferences/v1/{userId}/update") { if (params[0] != user) throw Status(403) else body.also { data.add("itemPreferences", it) } }
        on("/api/item/v7/discover") { discover(user, body["recommendationTypes"]?.asJsonArray?.map { it.asString }.orEmpty()) }
        on("/api/paymentMethod/v1/") { paymentMethods(user, null) }
        on("/api/paymentMethod/v1/item/{itemId}") {
            paymentMethods(user, stores[(items[params[0]] ?: throw Status(404)).str("store.storeId")].asJsonObject["paymentTypes"].asJsonArray)
        }
        on("/api/paymentMethod/v1/savedpaymentmethod/delete") {
            val cards = data["savedCards"].asJsonArray
            val card = cards.firstOrNull { it.asJsonObject.str("cardIdentifier") == body.str("cardIdentifier") && it.asJsonObject.str("paymentProvider") == body.str("paymentProvider") }
            if (card == null || !cards.remove(card)) throw Status(404)
            json("result" to "success")
        }
        on("/api/order/v6/create/{itemId}") {
            val item = items[params[0]] ?: throw Status(404)
            val order = JsonObject().apply {
                addProperty("orderId", UUID.randomUUID().toString())
                addProperty("userId", user)
                addProperty("itemId", item.str("information.itemId"))
                add("quantity", body["itemCount"])
            }
            orders[order.str("orderId")!!] = order
            json("order" to order)
        }
        on("/api/order/v6/{orderId}") { json("order" to order()) }
        on("/api/order/v6/{orderId}/status") { order().let { json("orderId" to it.str("orderId"), "state" to it.str("state")) } }
        on("/api/order/v6/{orderId}/rate") {
            val order = order()
            // The rating sheet sends the rating after each of its steps: a later one replaces the earlier.
            if (order.str("state") != "REDEEMED") throw Status(409)
            if (body.str("overall.score")?.toInt() !in 1..5) throw Status(400)
            order.add("rating", body)
            JsonObject()
        }
        on("/api/order/v6/{orderId}/abort") { abortOrder(order()) }
        on("/api/order/v6/{orderId}/pay") { pay(order(), body) }
        // BLIK and MB Way: the lookup that finds the payment waiting for the bank app gets that answer, and the bank app then settles it.
        on("/api/payment/v3/{paymentId}") { payment().let { p -> if (p.str("payload")?.contains("await") == true) p.deepCopy().also { authorize(p) } else p } }
        on("/api/payment/v3/{paymentId}/biometrics") { json("savedPaymentMethodIdentifier" to payment().str("savedCard")) }
        on("/api/payment/v3/{paymentId}/additionalAuthorization") {
            val payment = payment()
            if (payment.str("state") != "ADDITIONAL_AUTHORIZATION_REQUIRED") throw Status(409)
            authorize(payment)
        }
        on("/api/hiddenstore/v2/unlock") {
            val storeId = stores.entrySet().firstOrNull { it.value.asJsonObject.str("hiddenCode") == body.str("code") }?.key
            val unlocked = data["unlockedStores"].asJsonArray
            json("status" to when {
                storeId == null -> "NOT_FOUND"
                unlocked.any { it.asString == storeId } -> "ALREADY_UNLOCKED"
                else -> "OK".also { unlocked.add(storeId) }
            })
        }
        on("/api/hiddenstore/v2/remove") {
            if (!data["unlockedStores"].asJsonArray.remove(JsonPrimitive(body.str("storeId")))) throw Status(404)
            json("status" to "OK")
        }
        on("/api/voucher/v3/") { json("vouchers" to data["vouchers"].asJsonArray.map { vouchers[it.asString] }) }
        on("/api/gdpr/v1/{userId}/exportUserData") {
            if (params[0] != user) throw Status(403)
            data.addProperty("exportSentTo", body.str("email") ?: users[user]!!.str("email"))
            JsonObject()
        }
        on("/api/gdpr/v1/{userId}/deleteUser") {
            if (params[0] != user) throw Status(403)
            users.remove(user)
            signOut(user)
            JsonObject()
        }
        on("/api/voucher/v3/add") {
            val code = body.str("code")
            val voucher = code?.let { vouchers[it]?.asJsonObject }
            val mine = data["vouchers"].asJsonArray
            val state = when {
                voucher == null -> "NOT_VALID"
                voucher.bool("expired") -> "EXPIRED"
                mine.any { it.asString == code } -> "USER_NOT_ELIGIBLE"
                (voucher["seats"]?.asInt ?: 0) <= 0 -> "NO_SEATS_LEFT"
                else -> "OK".also { mine.add(code); voucher.addProperty("seats", voucher["seats"].asInt - 1) }
            }
            json("state" to state, "voucherDetails" to voucher?.takeIf { state == "OK" })
        }
        server.createContext("/") { exchange -> handle(exchange) }
    }

    /** Adds a user and returns the tokens of a fresh sign-in. */
    fun addUser(user: JsonObject): JsonObject {
        val userId = user.str("userId") ?: UUID.randomUUID().toString().also { user.addProperty("userId", it) }
        // A user without a phone number has an empty one (the edit-phone screen counts on it).
        if (!user.has("phoneNumber")) user.addProperty("phoneNumber", "")
        users[userId] = user
        perUser[userId] = JsonObject().apply {
            for (key in listOf("savedCards", "favorites", "unlockedStores", "vouchers")) add(key, user.remove(key) ?: JsonArray())
            add("callingCode", user.remove("callingCode") ?: JsonPrimitive(newUserCallingCode))
        }
        return signIn(userId)
    }

    /** Tokens of a fresh sign-in of [userId]. */
    fun signIn(userId: String) = JsonObject().apply {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = userId
        refreshTokens[refresh] = userId
        addProperty("accessToken", access)
        addProperty("refreshToken", refresh)
    }

    /** Ends every sign-in of [userId]. */
    private fun signOut(userId: String) {
        accessTokens.values.removeAll { it == userId }
        refreshTokens.values.removeAll { it == userId }
    }

    /** A user's saved cards, favourites, unlocked stores, vouchers and calling code. */
    fun userData(userId: String) = perUser.getValue(userId)

    /** Answers the path with the handler's JSON; the handler gets the request body and the caller's user id. */
    fun route(path: String, handler: (JsonObject, String?) -> JsonElement?) = on(path) { handler(body, userId) }

    /** Answers [path], where each {name} stands for one path segment; later routes go first. */
    private fun on(path: String, handler: Call.() -> JsonElement?) {
        routes.add(0, Regex(path.replace(Regex("\\{\\w+}"), "([^/]+)")) to handler)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val (regex, handler) = routes.firstOrNull { it.first.matches(path) } ?: return reply(exchange, 404, null)
        calls.add(path)
        val text = exchange.requestBody.readBytes().decodeToString()
        val body = if (text.isBlank()) JsonObject() else gson.fromJson(text, JsonObject::class.java)
        val userId = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { accessTokens[it] }
        try {
            reply(exchange, 200, Call(body, userId, regex.matchEntire(path)!!.groupValues.drop(1)).handler())
        } catch (e: Status) {
            reply(exchange, e.code, null)
        } catch (e: Exception) {
            reply(exchange, 400, null)
        }
    }

    private fun reply(exchange: HttpExchange, code: Int, json: JsonElement?) {
        val bytes = (json?.toString() ?: "{}").toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun json(vararg pairs: Pair<String, Any?>) = gson.toJsonTree(mapOf(*pairs))

    private fun isFavorite(userId: String, item: JsonObject) = userData(userId)["favorites"].asJsonArray.any { it.asString == item.str("information.itemId") }

    private fun isHidden(item: JsonObject) = stores[item.str("store.storeId")]?.asJsonObject?.has("hiddenCode") == true

    /** Items the user may see (hidden stores only once unlocked), with their favourite flag and state. */
    private fun visibleItems(userId: String) = items.values.filter {
        !isHidden(it) || userData(userId)["unlockedStores"].asJsonArray.any { s -> s.asString == it.str("store.storeId") }
    }.map {
        it.deepCopy().apply {
            addProperty("favorite", isFavorite(userId, this))
            addProperty("itemState", if (get("itemsAvailable").asInt > 0) "AVAILABLE" else "SOLD_OUT")
        }
    }

    /** The discover feed: a bucket per asked recommendation type that has items, donations apart, and the area's state. */
    private fun discover(userId: String, types: List<String>): JsonElement {
        val (donations, visible) = visibleItems(userId).partition { it.bool("donation") }
        val available = visible.count { it.str("itemState") == "AVAILABLE" }
        val buckets = types.mapNotNull { type ->
            val bucketItems = when (type) {
                "Favorites" -> visible.filter { it.bool("favorite") }
                "Nearby" -> visible
                "New" -> visible.filter { it.bool("itemIsNew") }
                else -> emptyList()
            }
            if (bucketItems.isEmpty()) null
            else json("type" to "DISCOVER_BUCKET", "bucket" to json("bucketId" to type, "isFavorite" to (type == "Favorites"), "items" to bucketItems))
        }
        val state = when {
            visible.isEmpty() -> "NOT_LIVE_HERE"
            available == 0 -> "SOLD_OUT"
            available == 1 -> "ALMOST_SOLD_OUT"
            else -> "ENOUGH_ITEMS_AVAILABLE"
        }
        return json("state" to state, "groupings" to buckets + donations.map { json("type" to "DONATION", "donation" to it) })
    }

    /** The offered methods of [types] (all when null) and the user's saved cards among them, with the Braintree client token. */
    private fun paymentMethods(userId: String, types: JsonArray?): JsonElement {
        val methods = (seed["paymentMethods"].asJsonArray + userData(userId)["savedCards"].asJsonArray)
            .filter { types == null || types.contains(it.asJsonObject["paymentType"]) }
        val braintree = methods.any { it.asJsonObject.str("paymentProvider") == "BRAINTREE" }
        return json("paymentMethods" to methods,
            "providerResponse" to listOfNotNull(json("provider" to "BRAINTREE", "brainTreeToken" to json("token" to "bt-$userId")).takeIf { braintree }))
    }

    /**
     * Pays an open order: new Adyen cards first need a 3-D Secure step, and bank payments (iDEAL, Dotpay) a redirect,
     * from which the shopper comes back to the return URL with the result; both end in an additional authorization.
     * BLIK and MB Way wait (await) for the shopper's bank app, which answers when the app follows the payment.
     */
    private fun pay(order: JsonObject, body: JsonObject): JsonElement {
        if (order.str("state") !in setOf(null, "FAILED")) throw Status(409)
        val auth = body["authorization"]?.asJsonObject ?: JsonObject()
        val paymentType = auth.str("paymentType")
        val savedCard = userData(order.str("userId")!!)["savedCards"].asJsonArray.any { it.asJsonObject.str("cardIdentifier") != null && auth.str("payload")?.contains(it.asJsonObject.str("cardIdentifier")!!) == true }
        val payment = json("paymentId" to UUID.randomUUID().toString(), "orderId" to order.str("orderId"),
            "paymentProvider" to body.str("paymentProvider"), "paymentType" to paymentType, "storeCard" to auth.bool("savePaymentMethod")).asJsonObject
        payments[payment.str("paymentId")!!] = payment
        val card = paymentType in setOf("CREDITCARD", "BCMCCARD") && !savedCard && body.str("paymentProvider") == "ADYEN"
        if (card) payment.addProperty("lastFour", JsonParser().parse(auth.str("payload") ?: "{}").asJsonObject.str("encryptedCardNumber")?.takeLast(4))
        if (card && !threeDSecure) return authorize(payment).deepCopy().apply { remove("state") }
        val action = if (card) json("type" to "threeDS2Challenge", "paymentData" to payment.str("paymentId"))
            else if (paymentType in setOf("IDEAL", "DOTPAY")) json("type" to "redirect", "url" to body.str("returnUrl") + "?redirectResult=" + payment.str("paymentId"))
            else if (paymentType in setOf("BLIK", "MBWAY")) json("type" to "await", "paymentData" to payment.str("paymentId"))
            else null
        if (action != null) {
            payment.addProperty("state", "ADDITIONAL_AUTHORIZATION_REQUIRED")
            payment.addProperty("payload", action.toString())
            order.addProperty("state", "ADDITIONAL_AUTHORIZATION_REQUIRED")
            return payment
        }
        return authorize(payment)
    }

    /** Settles a payment as the provider answers; an authorized one that asked to store its card saves it, with the stored card's Adyen payload. */
    private fun authorize(payment: JsonObject): JsonObject {
        val order = orders.getValue(payment.str("orderId")!!)
        val state = if (providerAuthorizes) "AUTHORIZED" else "FAILED"
        payment.addProperty("state", state)
        payment.remove("payload")
        if (!providerAuthorizes) payment.addProperty("failureReason", "NOT_AUTHORIZED")
        if (providerAuthorizes && payment.bool("storeCard")) {
            val cardId = UUID.randomUUID().toString()
            userData(order.str("userId")!!)["savedCards"].asJsonArray.add(json("paymentProvider" to payment.str("paymentProvider"),
                "providerType" to "adyenSavedPaymentMethod", "paymentType" to payment.str("paymentType"), "cardIdentifier" to cardId, "cardStatus" to "ACTIVE",
                "lastFourDigits" to payment.str("lastFour"), "adyenPayload" to json("type" to "scheme", "id" to cardId, "lastFour" to payment.str("lastFour")).toString()))
            payment.addProperty("savedCard", cardId)
        }
        order.addProperty("state", state)
        return payment
    }

    /** Aborts an unpaid order and its pending payment; a second time answers that it was already cancelled. */
    private fun abortOrder(order: JsonObject): JsonElement {
        val state = order.str("state")
        if (state in setOf("REDEEMED", "AUTHORIZED", "CAPTURED", "PAID")) throw Status(409)
        order.addProperty("state", "ABORTED")
        payments.values.filter { it.str("orderId") == order.str("orderId") && it.has("payload") }.forEach { it.addProperty("state", "USER_ABORTED"); it.remove("payload") }
        return json("state" to if (state == "ABORTED") "ALREADY_CANCELLED" else "CANCELLED")
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** Ends a request with an HTTP status. */
    class Status(val code: Int) : Exception()

    private companion object {
        /** The string at a dotted path, or null. */
        fun JsonObject.str(path: String): String? = path.split('.').fold(this as JsonElement?) { e, key ->
            (e as? JsonObject)?.get(key)?.takeUnless { it.isJsonNull }
        }?.asString

        fun JsonObject.bool(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asBoolean == true
    }
}
