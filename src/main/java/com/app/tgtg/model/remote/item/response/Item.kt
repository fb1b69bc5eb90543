package com.app.tgtg.model.remote.item.response

import com.app.tgtg.model.remote.item.StoreInformation
import com.google.gson.annotations.SerializedName

/** An item offered by a store, as the item and discover calls return it. */
data class Item(
    val information: ItemInformation = ItemInformation(),
    val logoPicture: Picture = Picture(),
    val store: StoreInformation = StoreInformation(),
    val pickupInterval: PickupInterval = PickupInterval(),
    val pickupLocation: PickupLocation = PickupLocation(),
    val itemIsNew: Boolean = false,
    val itemState: ItemState? = null,
    @SerializedName("favorite") private var isFavorite: Boolean = false,
    val nextSalesWindowPurchaseStart: String? = null,
    /** The most units one customer may buy in an order. */
    val purchaseLimit: Int = 1,
) {
    @Transient
    private var favoriteListener: ((Boolean) -> Unit)? = null

    /** Whether the user has the item as a favourite; a change is told to the listener. */
    var favorite: Boolean
        get() = isFavorite
        set(value) {
            isFavorite = value
            favoriteListener?.invoke(value)
        }

    fun setOnFavoriteChangedListener(listener: (Boolean) -> Unit) {
        favoriteListener = listener
    }
}

data class ItemInformation(
    val itemId: String = "",
    val name: String? = null,
    val description: String? = null,
    val coverPicture: Picture = Picture(),
    val displayPrice: Price? = null,
    val displayValue: Price? = null,
    val averageOverallRating: Rating? = null,
    val itemCategory: String? = null,
    val dietCategories: List<String?>? = null,
    val positiveRatingReasons: List<String>? = null,
    val packagingOption: PackagingOptions? = null,
)

data class Picture(val currentUrl: String? = null)

/** An amount in minor units (cents) of [code]'s currency, which has [decimals] decimals. */
data class Price(val code: String? = null, val minorUnits: Int = 0, val decimals: Int = 2)

data class Rating(val rating: Double = 0.0, val ratingCount: Int = 0, val monthCount: Int = 0)

/** Collection window, ISO-8601 date-times. */
data class PickupInterval(val intervalStart: String? = null, val intervalEnd: String? = null)

data class PickupLocation(val address: Address = Address())

data class Address(val streetAddress: String? = null)

data class ListItemResponse(val items: List<Item> = emptyList())

enum class ItemState { AVAILABLE, SOLD_OUT, INACTIVE_TODAY }

enum class PackagingOptions {
    UNKNOWN, CANT_BRING_ANYTHING, BAG_ALLOWED, MUST_BRING_BAG, MUST_BRING_PACKAGING,
    ADDITIONAL_CHARGES_MAY_APPLY, ADDITIONAL_CHARGES_MANDATED
}

enum class PositiveRatingReasons {
    POSITIVE_FEEDBACK_GREAT_VALUE, POSITIVE_FEEDBACK_GREAT_QUANTITY, POSITIVE_FEEDBACK_DELICIOUS_FOOD,
    POSITIVE_FEEDBACK_FRIENDLY_STAFF, POSITIVE_FEEDBACK_GREAT_VARIETY, POSITIVE_FEEDBACK_QUICK_COLLECTION
}
