/*
 * Dispatches LiveData emissions to one of several screens, choosing the handler by an integer kind
 * fixed at construction and casting both the stored target and each emitted value to the types
 * that handler expects. Kinds 0 to 8 each have their own branch, and any other kind falls through
 * to the city-name update on a LocationHeaderView. The observer keeps no state of its own beyond
 * the target and kind; every branch writes into the target's views, bindings or view model. A kind
 * paired with the wrong target type, or a value of the wrong type, fails at the cast on the first
 * emission rather than at construction.
 */
package app.checkout.observers

import android.animation.ObjectAnimator
import android.graphics.Paint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import model.DietPreference
import model.FoodCategory
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.adyen.checkout.components.status.model.StatusResponse
import com.adyen.checkout.googlepay.GooglePayComponentState
import com.adyen.checkout.qrcode.QRCodeComponent
import com.app.tgtg.R
import com.app.tgtg.activities.access.TermsAccessActivity
import com.app.tgtg.activities.filter.FilterActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.fragments.favorites.ItemListView
import com.app.tgtg.activities.trivia.ShareableTriviaActivity
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.customview.LocationHeaderView
import com.app.tgtg.model.local.StoreFilter
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.item.response.PositiveRatingReasons
import com.app.tgtg.model.remote.order.AuthorizationPayload
import app.callbacks.BottomNavLayoutListener
import app.callbacks.FavoriteChangedListener
import app.callbacks.FavoriteClickListener
import d7.NavigationCommand
import d7.StartActivityCommand
import e4.AddressLayoutListener
import e4.AllergensClickListener
import e4.DescriptionLayoutListener
import e4.SoldOutClickListener
import i7.ItemUtils
import i7.PriceFormatter
import i7.TriviaRandom
import i7.ViewUtils
import java.text.DecimalFormat
import java.util.Locale
import k4.ErrorStateFragment
import app.checkout.CheckoutPaymentFragment
import app.obnedor.dialogs.BadgeView

/**
 * Pairs a target with a branch selector; the target is held strongly, so it stays reachable for as
 * long as the LiveData keeps this observer registered.
 */
class LiveDataObserver(val target: Any?, val kind: Int) : Observer<Any?> {

    /**
     * Each branch returns explicitly after its work. Branches that cast the value to a nullable
     * type tolerate null emissions, while branches 3, 7, 8 and the default cast to non-null types,
     * so a null emission there throws.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Hands the target and the possibly null status response to a static helper on
                // QRCodeComponent; nothing else happens here.
                QRCodeComponent.n(target as QRCodeComponent, value as StatusResponse?)
                return
            }
            1 -> {
                val activity = target as TermsAccessActivity
                // Only StartActivityCommand instances act; any other NavigationCommand subtype, or
                // a null emission, is ignored.
                val command = value as NavigationCommand?
                if (command is StartActivityCommand) {
                    activity.startActivity(command.createIntent(activity))
                    // The slide transition must be requested right after startActivity, because
                    // overridePendingTransition applies to the transition that was just started.
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                    // finishAffinity runs only after the new activity has been started, so the new
                    // screen remains while this activity and those below it with the same affinity
                    // are closed.
                    if (command.finishAffinity) {
                        activity.finishAffinity()
                    }
                }
                return
            }
            2 -> {
                val fragment = target as CheckoutPaymentFragment
                val state = value as GooglePayComponentState?
                if (state != null && state.isValid()) {
                    fragment.showLoading()
                    // The payment method is serialized with the Adyen serializer and turned into a
                    // string for the payload; the !! throws if a valid state carries no payment
                    // method.
                    val paymentMethodDetailsData = PaymentMethodDetails.SERIALIZER
                        .serialize(state.data.paymentMethod!!).toString()
                    // The payload never asks to save the payment method; paymentType is the enum
                    // name of the order's payment type, and both paymentMethods and its
                    // paymentType must be non-null or the !! throws.
                    val authorizationPayload = AuthorizationPayload(
                        savePaymentMethod = false,
                        paymentType = fragment.paymentOrder.paymentMethods!!.paymentType!!.name,
                        type = "adyenAuthorizationPayload",
                        payload = paymentMethodDetailsData
                    )
                    // The same paymentMethods object used for the payload is passed along with the
                    // order's return URL and the fragment's timeout.
                    fragment.paymentViewModel.startPayment(
                        authorizationPayload,
                        fragment.paymentOrder.paymentMethods!!,
                        fragment.paymentOrder.returnUrl,
                        fragment.timeoutMillis
                    )
                }
                return
            }
            3 -> {
                val activity = target as FilterActivity
                // A StoreFilter is required on every emission; each one refreshes the category
                // views from the whole filter rather than a change delta.
                val filter = value as StoreFilter
                activity.updateCategoryViews(filter)
                return
            }
            4 -> {
                val activity = target as ItemViewActivity
                // A null item emission leaves the item screen untouched.
                val item = value as Item?
                if (item != null) {
                    val binding = activity.binding
                    // Available items get the availability label, full cover opacity and visible
                    // time info; unavailable items dim the cover to 0.4, hide time info and show
                    // the sold-out view with the bottom navigation.
                    if (ItemUtils.isAvailable(item)) {
                        binding.availabilityLabel.text = ItemUtils.getAvailabilityText(activity, item)
                        binding.availabilityLabel.background = ItemUtils.getAvailabilityBackground(activity, item)
                        // wasAvailable is only ever set to true in this observer; the sold-out
                        // branch does not reset it.
                        activity.viewModel.wasAvailable = true
                        binding.coverImage.alpha = 1f
                        binding.timeInfoLayout.visibility = View.VISIBLE
                    } else {
                        // setupBottomNav runs before the layout listener is attached, and a new
                        // BottomNavLayoutListener is registered on every emission of an
                        // unavailable item.
                        activity.setupBottomNav()
                        val bottomNavBinding = activity.binding
                        val bottomNav = bottomNavBinding.bottomNav
                        bottomNav.viewTreeObserver.addOnGlobalLayoutListener(
                            BottomNavLayoutListener(bottomNav, bottomNavBinding)
                        )
                        bottomNavBinding.bottomNavShadow.visibility = View.VISIBLE
                        bottomNavBinding.bottomNavLayout.visibility = View.VISIBLE
                        binding.coverImage.alpha = 0.4f
                        binding.timeInfoLayout.visibility = View.GONE
                        binding.soldOutView.visibility = View.VISIBLE
                        val soldOutView = binding.soldOutView
                        // The item is assigned and then read back from the view; the sold-out
                        // details are wired only when that read-back value is non-null.
                        soldOutView.item = item
                        val soldOutItem = soldOutView.item
                        if (soldOutItem != null) {
                            soldOutView.binding.actionButton.setOnClickListener(
                                SoldOutClickListener(soldOutView, soldOutItem, 0)
                            )
                            val nextSalesWindowPurchaseStart = soldOutItem.nextSalesWindowPurchaseStart
                            // A null or empty next-sale start shows the unknown text. Otherwise a
                            // start today uses the today string and any other date uses the
                            // tomorrow string, both with the formatted time.
                            if (!nextSalesWindowPurchaseStart.isNullOrEmpty()) {
                                soldOutView.binding.tvNextSale.text =
                                    if (TriviaRandom.isToday(nextSalesWindowPurchaseStart)) {
                                        soldOutView.context.getString(
                                            R.string.item_view_sold_out_state_next_sale_time_today,
                                            TriviaRandom.formatTime(soldOutView.context, nextSalesWindowPurchaseStart)
                                        )
                                    } else {
                                        soldOutView.context.getString(
                                            R.string.item_view_sold_out_state_next_sale_time_tomorrow,
                                            TriviaRandom.formatTime(soldOutView.context, nextSalesWindowPurchaseStart)
                                        )
                                    }
                            } else {
                                soldOutView.binding.tvNextSale.text =
                                    soldOutView.context.getString(R.string.item_view_sold_out_state_next_sale_unknown)
                            }
                            // The favourite prompt inside the sold-out view appears only when the
                            // item is not already a favourite.
                            soldOutView.binding.clSoldOutFavView.visibility =
                                if (!soldOutItem.favorite) View.VISIBLE else View.GONE
                        }
                        binding.soldOutView.setOnFavoriteClick(FavoriteClickListener(activity))
                    }
                    // From here on the work runs for both available and unavailable items.
                    ItemUtils.loadCoverImage(activity, item.information.coverPicture.currentUrl, binding.coverImage)
                    ItemUtils.loadLogo(activity, item.logoPicture.currentUrl, binding.ivStoreLogo)
                    // The store name view falls back to an empty string when the name is null,
                    // while the toolbar title is given the nullable value directly.
                    binding.tvStoreName.text = item.store.storeNameAndBranch ?: ""
                    binding.toolbarTitle.text = item.store.storeNameAndBranch
                    // A known pickup start that is neither today nor tomorrow shows a formatted
                    // date; a null start, or one today or tomorrow, shows the availability text
                    // instead.
                    binding.tvCollectionDate.text = if (item.pickupInterval.intervalStart != null &&
                        !TriviaRandom.isTodayOrTomorrow(item.pickupInterval.intervalStart)
                    ) {
                        String.format(
                            activity.getString(R.string.discover_bucket_collection_in_certain_date),
                            TriviaRandom.formatDate(TriviaRandom.parseDate(item.pickupInterval.intervalStart))
                        )
                    } else {
                        ItemUtils.getAvailabilityText(activity, item)
                    }
                    binding.tvCollectionDate.background = ItemUtils.getAvailabilityBackground(activity, item)
                    // Padding is 8 dp left and right and 4 dp top and bottom, converted to pixels
                    // through ItemUtils.dpToPx.
                    binding.tvCollectionDate.setPadding(
                        ItemUtils.dpToPx(8),
                        ItemUtils.dpToPx(4),
                        ItemUtils.dpToPx(8),
                        ItemUtils.dpToPx(4)
                    )
                    binding.newLabel.visibility = if (item.itemIsNew) View.VISIBLE else View.GONE
                    val favorite = item.favorite
                    binding.favoriteButton.setFavorite(favorite, false)
                    // The listener is registered on the view model's current item, not on the
                    // emitted item; the !! throws if currentItem holds no value when this runs.
                    activity.viewModel.currentItem.value!!.setOnFavoriteChangedListener(FavoriteChangedListener(binding))
                    binding.tvItemName.text = ItemUtils.getItemName(activity, item)
                    binding.tvPrice.text = PriceFormatter.format(item.information.displayPrice, 1)
                    binding.tvPrice.setTextColor(if (ItemUtils.isAvailable(item)) ContextCompat.getColor(
                        activity,
                        R.color.brand_green_dark
                    ) else ContextCompat.getColor(activity, R.color.gray))
                    // The struck-through old price is hidden when displayValue is null or has zero
                    // minor units; otherwise the strike-through flag is OR-ed into the existing
                    // paint flags.
                    if (item.information.displayValue == null || item.information.displayValue!!.minorUnits == 0) {
                        binding.tvOldPrice.visibility = View.GONE
                    } else {
                        binding.tvOldPrice.text = PriceFormatter.format(item.information.displayValue, 1)
                        binding.tvOldPrice.paintFlags = binding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    if (item.information.averageOverallRating != null) {
                        binding.llRating.visibility = View.VISIBLE
                        binding.tvNoRating.visibility = View.GONE
                        // The pattern "#.0" always prints one decimal and no forced leading zero,
                        // so 3.0 becomes "3.0" and 0.5 becomes ".5".
                        binding.tvRating.text =
                            DecimalFormat("#.0").format(item.information.averageOverallRating!!.rating)
                        // The count is wrapped in parentheses, so a count of 12 shows as "(12)".
                        binding.tvRatingCount.text = "(" + item.information.averageOverallRating!!.ratingCount + ")"
                    } else {
                        binding.llRating.visibility = View.GONE
                        binding.tvNoRating.visibility = View.VISIBLE
                    }
                    // timeInfoLayout's layout params must be MarginLayoutParams or this cast
                    // throws; the margins are edited on this object and written back below.
                    val params = binding.timeInfoLayout.layoutParams as ViewGroup.MarginLayoutParams
                    // Pickup details appear only when the item is not INACTIVE_TODAY and both
                    // interval ends are present; otherwise the closed label is shown, the collect
                    // text and day are hidden, and the top margin grows from 6 dp to 8 dp.
                    if (item.itemState != ItemState.INACTIVE_TODAY && item.pickupInterval.intervalStart != null && item.pickupInterval.intervalEnd != null) {
                        binding.collectText.visibility = View.VISIBLE
                        binding.pickupDay.visibility = View.VISIBLE
                        val interval = TriviaRandom.formatPickupInterval(activity, item.pickupInterval)
                        binding.pickupTime.text = interval
                        // The day label prefers the today and tomorrow strings and falls back to a
                        // formatted day label for any other date.
                        binding.pickupDay.text = if (TriviaRandom.isToday(item.pickupInterval.intervalStart!!)) {
                            activity.getString(R.string.generic_collection_time_label_today)
                        } else if (TriviaRandom.isTomorrow(item.pickupInterval.intervalStart!!)) {
                            activity.getString(R.string.generic_collection_time_label_tomorrow)
                        } else {
                            TriviaRandom.formatDayLabel(activity, item.pickupInterval.intervalStart!!)
                        }
                        params.setMargins(ItemUtils.dpToPx(16), ItemUtils.dpToPx(6), ItemUtils.dpToPx(16), ItemUtils.dpToPx(0))
                    } else {
                        binding.pickupTime.text = activity.getString(R.string.store_item_label_closed)
                        binding.collectText.visibility = View.GONE
                        binding.pickupDay.visibility = View.GONE
                        params.setMargins(ItemUtils.dpToPx(16), ItemUtils.dpToPx(8), ItemUtils.dpToPx(16), ItemUtils.dpToPx(0))
                    }
                    // Reassigning the layout params is what makes the edited margins take effect.
                    binding.timeInfoLayout.layoutParams = params

                    // Accessibility summary of the item
                    val currentItem = activity.viewModel.currentItem.value
                    // The summary is built from the view model's current item rather than the
                    // emitted one, with a single space when it is null. Parts are joined by "...
                    // ", giving store, item name, availability, pickup, sale price and regular
                    // value in that order.
                    binding.itemInfoContainer.contentDescription = if (currentItem == null) {
                        " "
                    } else {
                        val description = StringBuilder()
                            .append(currentItem.store.storeNameAndBranch).append("... ")
                            .append(ItemUtils.getItemName(activity, currentItem)).append("... ")
                            .append(ItemUtils.getAvailabilityText(activity, currentItem)).append("... ")
                            .append(TriviaRandom.getPickupDescription(activity, currentItem.pickupInterval, currentItem.itemState, false))
                            .append("... ")
                            .append(String.format(activity.getString(R.string.voice_over_sale_price), PriceFormatter.format(currentItem.information.displayPrice, 1)))
                            .append("... ")
                            .append(String.format(activity.getString(R.string.voice_over_regular_value), PriceFormatter.format(currentItem.information.displayValue, 1)))
                            .append("... ")
                            .toString()
                        // The assembled description is logged at debug level before being used.
                        Log.d("ItemViewPresenter", "builder: $description")
                        description
                    }

                    val addressModule = binding.addressModule
                    // Each module below is given the item before its binding is filled in.
                    addressModule.item = item
                    addressModule.binding.tvAddress.text = item.pickupLocation.address.streetAddress
                    ViewUtils.setOnSafeClickListener(addressModule.binding.storeInfoLayout, AddressLayoutListener(addressModule))

                    val descriptionModule = binding.descriptionModule
                    descriptionModule.item = item
                    val descriptionBinding = descriptionModule.binding
                    // An empty description shows the placeholder text; a non-empty one fills the
                    // text and registers a new DescriptionLayoutListener on each such emission.
                    if (ItemUtils.isEmptyText(item.information.description)) {
                        descriptionBinding.tvNoDescription.visibility = View.VISIBLE
                        descriptionBinding.descriptionLayout.visibility = View.GONE
                    } else {
                        descriptionBinding.tvNoDescription.visibility = View.GONE
                        descriptionBinding.descriptionLayout.visibility = View.VISIBLE
                        descriptionBinding.tvDescription.text = item.information.description
                        descriptionModule.viewTreeObserver.addOnGlobalLayoutListener(
                            DescriptionLayoutListener(descriptionModule, descriptionModule, descriptionBinding)
                        )
                    }
                    // Tags are cleared first so that repeated emissions do not stack duplicate
                    // tags.
                    descriptionBinding.tagsLayout.removeAllViews()
                    val itemCategory = item.information.itemCategory
                    // The category string is matched to FoodCategory names ignoring case, so
                    // "meal" maps to MEAL; a null, unmatched or unlisted category maps to resource
                    // 0, which yields an empty string and no tag.
                    val foodCategory = if (itemCategory != null) {
                        FoodCategory.values().firstOrNull { itemCategory.equals(it.name, ignoreCase = true) }
                    } else {
                        null
                    }
                    val categoryRes = when (foodCategory) {
                        FoodCategory.MEAL -> R.string.generic_category_meals
                        FoodCategory.GROCERIES -> R.string.generic_category_groceries
                        FoodCategory.BAKED_GOODS -> R.string.generic_category_baked_goods
                        else -> 0
                    }
                    val categoryText = if (categoryRes == 0) "" else descriptionModule.context.getString(categoryRes)
                    // Only the first diet category is used, so a list of "vegan" followed by
                    // "vegetarian" produces just the vegan tag; anything other than VEGETARIAN or
                    // VEGAN gives no tag.
                    val dietText = if (ViewUtils.isNotNullOrEmpty(item.information.dietCategories)) {
                        val dietCategory = item.information.dietCategories!![0]
                        val dietPreference = if (dietCategory != null) {
                            DietPreference.values().firstOrNull { dietCategory.equals(it.name, ignoreCase = true) }
                        } else {
                            null
                        }
                        val dietRes = when (dietPreference) {
                            DietPreference.VEGETARIAN -> R.string.generic_preference_vegetarian
                            DietPreference.VEGAN -> R.string.generic_preference_vegan
                            else -> 0
                        }
                        if (dietRes != 0) descriptionModule.context.getString(dietRes) else ""
                    } else {
                        ""
                    }
                    if (!categoryText.isBlank()) {
                        descriptionBinding.tagsLayout.addView(descriptionModule.createTag(categoryText))
                    }
                    if (!dietText.isBlank()) {
                        descriptionBinding.tagsLayout.addView(descriptionModule.createTag(dietText))
                    }
                    // The tag row is hidden only when both the category and diet texts are blank.
                    if (categoryText.isBlank() && dietText.isBlank()) {
                        descriptionBinding.tagsLayout.visibility = View.GONE
                    }
                    descriptionBinding.descriptionContainer.contentDescription =
                        descriptionModule.resources.getString(R.string.item_view_description_title) + "... " +
                                item.information.description
                    ViewUtils.setOnSafeClickListener(descriptionBinding.allergensBtn, AllergensClickListener(descriptionModule))

                    val ratingModule = binding.ratingModule
                    ratingModule.item = item
                    val ratingBinding = ratingModule.binding
                    // Without a rating, the no-rating layout is cleared and given exactly one
                    // badge with position 0, which carries both a title and a description.
                    if (item.information.averageOverallRating == null) {
                        ratingBinding.noRatingLayout.removeAllViews()
                        val badge = BadgeView(
                            ratingModule.context,
                            R.drawable.ic_icons_ratings_not_enough,
                            ratingModule.context.getString(R.string.item_view_item_badge_none_title),
                            ratingModule.context.getString(R.string.item_view_item_badge_none_description),
                            0
                        )
                        ratingModule.binding.noRatingLayout.addView(badge)
                        ratingBinding.noRatingLayout.visibility = View.VISIBLE
                    } else {
                        ratingBinding.ratingLayout.visibility = View.VISIBLE
                        ratingBinding.tvExplainer.visibility = View.VISIBLE
                        ratingBinding.ratingTitle.visibility = View.VISIBLE
                        // The score is shown against a fixed maximum, so a rating of 4.5 reads
                        // "4.5 / 5.0".
                        ratingBinding.tvRatingScore.text =
                            DecimalFormat("#.0").format(item.information.averageOverallRating!!.rating) + " / 5.0"
                        if (ViewUtils.isNotNullOrEmpty(item.information.positiveRatingReasons)) {
                            val positiveRatingReasons = item.information.positiveRatingReasons
                            if (positiveRatingReasons != null) {
                                // Position counts every reason, including unrecognised ones
                                var position = 1
                                // Each reason is uppercased with the default locale and compared
                                // to enum names. For reasons great_value, something_else and
                                // delicious_food, two badges are added, at positions 1 and 3.
                                for (reason in positiveRatingReasons) {
                                    when (reason.uppercase(Locale.getDefault())) {
                                        PositiveRatingReasons.POSITIVE_FEEDBACK_GREAT_VALUE.name -> ratingModule.badges.add(
                                            BadgeView(
                                                ratingModule.context,
                                                R.drawable.ic_icons_ratings_great_value,
                                                ratingModule.context.getString(R.string.item_view_item_badge_value_title),
                                                position
                                            )
                                        )
                                        PositiveRatingReasons.POSITIVE_FEEDBACK_GREAT_QUANTITY.name -> ratingModule.badges.add(
                                            BadgeView(
                                                ratingModule.context,
                                                R.drawable.ic_icons_ratings_great_amount_food,
                                                ratingModule.context.getString(R.string.item_view_item_badge_amount_title),
                                                position
                                            )
                                        )
                                        PositiveRatingReasons.POSITIVE_FEEDBACK_DELICIOUS_FOOD.name -> ratingModule.badges.add(
                                            BadgeView(
                                                ratingModule.context,
                                                R.drawable.ic_icons_ratings_delicious_food,
                                                ratingModule.context.getString(R.string.item_view_item_badge_delicious_title),
                                                position
                                            )
                                        )
                                        PositiveRatingReasons.POSITIVE_FEEDBACK_FRIENDLY_STAFF.name -> ratingModule.badges.add(
                                            BadgeView(
                                                ratingModule.context,
                                                R.drawable.ic_icons_ratings_friendly_staff,
                                                ratingModule.context.getString(R.string.item_view_item_badge_friendly_staff_title),
                                                position
                                            )
                                        )
                                        PositiveRatingReasons.POSITIVE_FEEDBACK_GREAT_VARIETY.name -> ratingModule.badges.add(
                                            BadgeView(
                                                ratingModule.context,
                                                R.drawable.ic_icons_ratings_variety_of_food,
                                                ratingModule.context.getString(R.string.item_view_item_badge_variety_title),
                                                position
                                            )
                                        )
                                        PositiveRatingReasons.POSITIVE_FEEDBACK_QUICK_COLLECTION.name -> ratingModule.badges.add(
                                            BadgeView(
                                                ratingModule.context,
                                                R.drawable.ic_icons_ratings_quick_collection,
                                                ratingModule.context.getString(R.string.item_view_item_badge_quick_collection_title),
                                                position
                                            )
                                        )
                                    }
                                    position++
                                }
                            }
                        }
                        // Counts of zero or below are raised to 1 before choosing among the four
                        // explainer strings, so a rating count of 0 with 3 months picks the
                        // one-rating, multiple-months text filled with "3".
                        val ratingCount = if (item.information.averageOverallRating!!.ratingCount > 0) {
                            item.information.averageOverallRating!!.ratingCount
                        } else {
                            1
                        }
                        val monthCount = if (item.information.averageOverallRating!!.monthCount > 0) {
                            item.information.averageOverallRating!!.monthCount
                        } else {
                            1
                        }
                        if (ratingCount == 1) {
                            if (monthCount == 1) {
                                ratingBinding.tvExplainer.text = ratingModule.context
                                    .getString(R.string.item_view_item_badge_explainer_1_rating_1_month)
                            } else {
                                ratingBinding.tvExplainer.text = String.format(
                                    ratingModule.context.getString(R.string.item_view_item_badge_explainer_1_rating_multiple_months),
                                    monthCount.toString()
                                )
                            }
                        } else if (monthCount == 1) {
                            ratingBinding.tvExplainer.text = String.format(
                                ratingModule.context.getString(R.string.item_view_item_badge_explainer_multiple_ratings_1_month),
                                ratingCount.toString()
                            )
                        } else {
                            ratingBinding.tvExplainer.text = String.format(
                                ratingModule.context.getString(R.string.item_view_item_badge_explainer_multiple_ratings_multiple_months),
                                ratingCount.toString(),
                                monthCount.toString()
                            )
                        }
                        // The badge row is shown only when at least three badges exist; with five
                        // badges the first three are added, and with two the row's visibility is
                        // left unchanged.
                        if (!ratingModule.badges.isEmpty() && ratingModule.badges.size >= 3) {
                            ratingBinding.badgeLayout.visibility = View.VISIBLE
                            // Only the first three badges are shown
                            val shownBadges = ratingModule.badges.filterIndexed { index, _ -> index < 3 }
                            for (badge in shownBadges) {
                                // addView throws if the view already has a parent, so a badge
                                // still attached to badgeLayout from an earlier emission is
                                // removed before it is added again.
                                if (badge.parent != null) {
                                    ratingBinding.badgeLayout.removeView(badge)
                                }
                                ratingBinding.badgeLayout.addView(badge)
                            }
                        }
                    }

                    val packagingModule = binding.packagingModule
                    packagingModule.item = item
                    val packagingBinding = packagingModule.binding
                    // UNKNOWN hides the whole packaging section. The two additional-charge options
                    // use getText, which keeps any styling in the string resource, while the
                    // others use plain getString. Any other value, null included, leaves the view
                    // as it was.
                    when (item.information.packagingOption) {
                        PackagingOptions.UNKNOWN -> packagingBinding.packagingLayout.visibility = View.GONE
                        PackagingOptions.CANT_BRING_ANYTHING -> packagingBinding.tvPackagingInfo.text = packagingModule.context
                            .getString(R.string.item_view_directions_packaging_cant_bring_anything)
                        PackagingOptions.BAG_ALLOWED -> packagingBinding.tvPackagingInfo.text = packagingModule.context
                            .getString(R.string.item_view_directions_packaging_bag_allowed)
                        PackagingOptions.MUST_BRING_BAG -> packagingBinding.tvPackagingInfo.text = packagingModule.context
                            .getString(R.string.item_view_directions_packaging_must_bring_bag)
                        PackagingOptions.MUST_BRING_PACKAGING -> packagingBinding.tvPackagingInfo.text = packagingModule.context
                            .getString(R.string.item_view_directions_packaging_must_bring_packaging)
                        PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> packagingBinding.tvPackagingInfo.text = packagingModule.context
                            .getText(R.string.item_view_packaging_additional_charge_description)
                        PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> packagingBinding.tvPackagingInfo.text = packagingModule.context
                            .getText(R.string.item_view_packaging_additional_mandated_charge_description)
                        else -> {
                        }
                    }
                }
                return
            }
            5 -> {
                val fragment = target as ErrorStateFragment
                val state = value as Boolean?
                if (state != null && !state) {
                    fragment.reload()
                    fragment.view?.findViewById<GenericErrorView>(R.id.errorView)!!
                        .findViewById<ConstraintLayout>(R.id.errorView).visibility = View.GONE
                }
                return
            }
            6 -> {
                val fragment = target as q4.LocationFragment
                val collapsed = value as Boolean?
                if (fragment.isCollapsed != collapsed) {
                    val locationLayout = fragment.view?.findViewById<View>(R.id.locationLayout)
                    // With a single value, the animator runs from the current translationY to an
                    // absolute target. With an offset of 200, collapsing ends at -200 and
                    // expanding ends back at 0, whatever the start position was.
                    val animator = ObjectAnimator.ofFloat(
                        locationLayout,
                        "translationY",
                        if (collapsed!!) -fragment.translationOffset else 0f
                    )
                    // With auto-cancel on, starting this animator cancels any running animator on
                    // the same target and property, so quick toggles do not fight each other.
                    animator.setAutoCancel(true)
                    animator.duration = 500L
                    animator.start()
                    // On collapse the item list is hidden at once with zero alpha; on expand this
                    // branch does not touch the list.
                    if (collapsed) {
                        fragment.view!!.findViewById<RecyclerView>(R.id.itemList).alpha = 0.0f
                        fragment.view!!.findViewById<RecyclerView>(R.id.itemList).visibility = View.GONE
                    }
                    // isCollapsed is updated last, so the next emission is compared against the
                    // state that was just animated to.
                    fragment.isCollapsed = collapsed
                }
                return
            }
            7 -> {
                val fragment = target as t4.ItemsFragment
                @Suppress("UNCHECKED_CAST")
                val items = value as List<Item>
                // The refresh spinner is stopped before the early return, so it also stops when
                // nothing else changes.
                fragment.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                // The update is skipped only when the new list is empty and the list view already
                // shows no items; an empty list while 5 items are shown still goes through and
                // clears them.
                if (items.isEmpty() &&
                    fragment.view!!.findViewById<ItemListView>(R.id.itemListView).getItemCount() == 0
                ) {
                    return
                }
                val itemListView = fragment.view!!.findViewById<ItemListView>(R.id.itemListView)
                itemListView.isLoading = false
                // The list goes through the adapter's differ, which computes the changes against
                // the current list off the main thread before updating.
                itemListView.itemAdapter.differ.submitList(items)
                itemListView.visibility = View.VISIBLE
                // The footer is updated right after the new list is submitted.
                itemListView.footerAdapter.update()
                fragment.view!!.findViewById<View>(R.id.emptyState).visibility = View.GONE
                fragment.view!!.findViewById<ItemListView>(R.id.itemListView).visibility = View.VISIBLE
                fragment.view!!.findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
                // Loading is switched off last, after the list, empty state and title have been
                // updated.
                fragment.setLoading(false)
                return
            }
            8 -> {
                val activity = target as ShareableTriviaActivity
                // The value must be a non-null Boolean: true shows the overlay over shareContainer
                // and false hides it.
                if (value as Boolean) {
                    activity.progressOverlay.show(activity.findViewById<RelativeLayout>(R.id.shareContainer))
                } else {
                    activity.progressOverlay.hide()
                }
                return
            }
            else -> {
                // Any kind other than 0 to 8 lands here, and the value must be a non-null String
                // holding the city name.
                val locationHeaderView = target as LocationHeaderView
                locationHeaderView.updateCityName(value as String)
                return
            }
        }
    }
}
