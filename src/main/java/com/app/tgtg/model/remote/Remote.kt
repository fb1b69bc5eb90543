package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.OrderState

// Bodies of the account, settings and order-list calls. Every field has a default so that Gson
// can build them from JSON through the no-argument constructor.

/** One backend environment of the debug server list; `Server()` stands for the default one. */
data class Server(val name: String? = null, val domain: String? = null)

data class EnvironmentListResult(val entries: List<Server>? = null)

data class Country(val iso: String = "", val displayName: String = "")

/** App-wide settings: whether onboarding runs, and a server message ([blockApp] stops the app). */
data class AppSettings(
    val countries: List<Country>? = null,
    val onboardingEnabled: Boolean = false,
    val messageUrl: String? = null,
    val blockApp: Boolean = false,
    val triviaCardEnabled: Boolean = false,
    val promoCardEnabled: Boolean = false,
    val howDoesItWorkCardEnabled: Boolean = false,
    val trackingAvailable: Boolean = true,
)

/** The signed-in user; the profile screens edit name, email and phone in place before saving. */
data class UserData(
    val userId: String? = null,
    var name: String = "",
    var email: String? = null,
    var phoneCountryCode: String? = null,
    var phoneNumber: String? = null,
    val business: Boolean = false,
) {
    fun isBusiness() = business
}

data class UserSettings(
    val isUserEmailVerified: Boolean = false,
    val phoneCountryCodeSuggestion: String? = null,
    val mealsSaved: MealsSaved? = null,
    /** A collected order the user hasn't rated yet, and whether the feed offers the preferences card. */
    val orderThatNeedsToBeRated: String? = null,
    val preferencesCardEnabled: Boolean = false,
)

/** The user's meals saved last month, shown and shared by the shareable moment. */
data class MealsSaved(
    val countryIsoCode: String? = null,
    val sharingUrl: String? = null,
    val imageUrl: String? = null,
    val mealsSavedLastMonth: Int? = null,
    val month: Int? = null,
)

/** The user's recommendation preferences: the preferred collection time (MORNING, AFTERNOON or EVENING). */
data class UserItemPreferences(val collectionTime: String? = null)

data class Order(val orderId: String = "")

data class OrderListResult(val orders: List<Order> = emptyList())

data class AbortOrderResponse(val state: AbortState? = null)

data class CancelOrderResponse(val state: OrderState? = null)

data class RedeemResponse(val state: OrderState? = null)

data class PushToken(val token: String? = null)

data class RefreshToken(val refreshToken: String? = null)

data class RefreshTokenResult(val accessToken: String? = null, val refreshToken: String? = null)

data class StoreLocationListResult(val locations: List<GeoLocation> = emptyList())
