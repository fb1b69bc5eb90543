/*
 * Lets the user edit a store filter held in a retained view model: food categories, diet
 * preference, a hide-sold-out flag and a collection time window. onCreate loads the saved filter
 * on first creation, builds the category and diet rows from it, and wires click listeners and
 * live-data observers. The update methods repaint each section from the view model's filter. Edits
 * stay only in the view model until the positive button saves them to FilterStore and returns
 * RESULT_OK, while close and back return RESULT_CANCELED without saving.
 */
package com.app.tgtg.activities.filter

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.activity.BaseActivity
import app.adapters.CallbackDispatcher
import com.app.tgtg.R
import com.app.tgtg.model.local.StoreFilter
import extensions.withAction
import filters.BreadClickListener
import filters.CategoryItemView
import filters.ClearCollectionTimeClickListener
import filters.CollectionTimeClickListener
import filters.FilterViewModel
import filters.GroceriesClickListener
import filters.MealClickListener
import filters.NoDietClickListener
import filters.OtherClickListener
import filters.ShowAllClickListener
import filters.VeganClickListener
import filters.VegetarianClickListener
import listeners.HideSoldOutListener
import model.DietPreference
import model.FoodCategory
import observers.DietObserver
import observers.HideSoldOutObserver
import app.checkout.observers.LiveDataObserver
import app.checkout.observers.CollectionTimeObserver
import storage.FilterStore
import app.obnedor.dialogs.DietPreferenceView

class FilterActivity : BaseActivity() {
    /**
     * Resolved on first access from this activity's ViewModelStore with the default factory, so
     * the same FilterViewModel, and the user's unsaved edits, survive a configuration change.
     */
    private val viewModelLazy = ViewModelLazy(
        FilterViewModel::class,
        ViewModelStoreProvider(this),
        DefaultFactoryProvider(this)
    )

    /**
     * The activity's ViewModelStore is only available once the activity is attached, so call this
     * from onCreate or later, never from a field initializer.
     */
    fun getViewModel(): FilterViewModel = viewModelLazy.value

    companion object {
        const val REQUEST_CODE = 0

        /**
         * Flips the view's category in or out of the filter, then repaints every category row so
         * that "show all" follows too. For example, {MEAL} plus a tap on bread gives {MEAL,
         * BAKED_GOODS}, and a second tap on meal gives {BAKED_GOODS}. Adding only when absent
         * keeps duplicates out.
         */
        fun toggleCategory(activity: FilterActivity, view: CategoryItemView) {
            if (activity.getViewModel().filter.categories.contains(view.category))
                activity.getViewModel().filter.categories.remove(view.category)
            else
                activity.getViewModel().filter.categories.add(view.category)

            activity.updateCategoryViews(activity.getViewModel().filter)
        }

        fun selectDiet(activity: FilterActivity, preference: DietPreference?) {
            // Diet choice is exclusive: the list is emptied, then gets at most one entry. A null
            // preference leaves it empty, which the rows show as "no diet".
            activity.getViewModel().filter.dietPreferences.clear()
            preference?.let { activity.getViewModel().filter.dietPreferences.add(it) }

            activity.updateDietViews(activity.getViewModel().filter)
        }
    }

    lateinit var showAllCategory: CategoryItemView
    lateinit var mealsCategory: CategoryItemView
    lateinit var breadCategory: CategoryItemView
    lateinit var groceriesCategory: CategoryItemView
    lateinit var otherCategory: CategoryItemView

    lateinit var noDietPreference: DietPreferenceView
    lateinit var vegetarianPreference: DietPreferenceView
    lateinit var veganPreference: DietPreferenceView

    fun updateDietViews(filter: StoreFilter) {
        // "No diet" is selected whenever neither VEGETARIAN nor VEGAN is present, so an empty list
        // or any other values count as no preference.
        noDietPreference.updateSelected(!filter.dietPreferences.contains(DietPreference.VEGETARIAN) && !filter.dietPreferences.contains(DietPreference.VEGAN))
        vegetarianPreference.updateSelected(filter.dietPreferences.contains(DietPreference.VEGETARIAN))
        veganPreference.updateSelected(filter.dietPreferences.contains(DietPreference.VEGAN))
    }

    /**
     * Setting the checkbox can fire its change listener, so the order in which this is called
     * relative to registering that listener matters.
     */
    fun updateHideSoldOut(filter: StoreFilter) = findViewById<AppCompatCheckBox>(R.id.cbHideSoldOut).setChecked(filter.hideSoldOut)

    fun updateCollectionTime(filter: StoreFilter) {
        // A time window covering the whole day (00:00 to 24:00) means no collection time is set
        if ((filter.collectionStartHour * 60 + filter.collectionStartMinute == 0) && (filter.collectionEndHour * 60 + filter.collectionEndMinute == 1440)) {
            findViewById<TextView>(R.id.collectionTime).text = resources.getString(R.string.filter_collection_time_default)
            findViewById<ImageView>(R.id.clearCollectionTime).visibility = View.GONE
        } else {
            // The format follows the device's 12/24-hour setting. The clear icon is shown only
            // when a non-default window exists.
            findViewById<TextView>(R.id.collectionTime).text = filter.formatCollectionTime(DateFormat.is24HourFormat(this)).toDisplayText()
            findViewById<ImageView>(R.id.clearCollectionTime).visibility = View.VISIBLE
        }
    }

    fun updateCategoryViews(filter: StoreFilter) {
        // "Show all" is selected exactly when no category is chosen, so choosing any category
        // deselects it.
        showAllCategory.updateSelected(filter.categories.isEmpty())
        mealsCategory.updateSelected(filter.categories.contains(FoodCategory.MEAL))
        breadCategory.updateSelected(filter.categories.contains(FoodCategory.BAKED_GOODS))
        groceriesCategory.updateSelected(filter.categories.contains(FoodCategory.GROCERIES))
        otherCategory.updateSelected(filter.categories.contains(FoodCategory.OTHER))
    }

    /**
     * Only the apply path persists the filter. The result intent carries no extras, so callers
     * learn only whether the filter was applied.
     */
    fun finishWithResult(apply: Boolean) {
        val intent = Intent()
        if (apply) {
            // Saved before setResult and finish so the caller sees the stored filter when it
            // handles RESULT_OK.
            FilterStore.save(getViewModel().filter)
            setResult(Activity.RESULT_OK, intent)
        } else
            setResult(Activity.RESULT_CANCELED, intent)

        finish()
        // Called right after finish so this exit uses the slide-out animation instead of the
        // default one.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
    }

    /**
     * Back is treated like close: the edited filter is not saved.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishWithResult(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.filter_view)

        // Editing starts from the saved filter; a recreated screen keeps the retained edits. This
        // must run before the views below are built, because their initial selected state is read
        // from it.
        if (savedInstanceState == null) getViewModel().filter = FilterStore.store.loadCurrent()
        // The checkbox is set before its listener is attached on the next line, so restoring the
        // saved state does not count as a user change.
        updateHideSoldOut(getViewModel().filter)

        findViewById<AppCompatCheckBox>(R.id.cbHideSoldOut).setOnCheckedChangeListener(HideSoldOutListener(this, 1))

        // Each row's initial selected state is read from the filter loaded above. Later changes
        // come through the click listeners and the update methods.
        showAllCategory = CategoryItemView(this, FoodCategory.SHOW_ALL, -1, getViewModel().filter.categories.isEmpty())
        showAllCategory.withAction(ShowAllClickListener(this))

        mealsCategory = CategoryItemView(this, FoodCategory.MEAL, R.drawable.ic_filter_meals, getViewModel().filter.categories.contains(FoodCategory.MEAL))
        mealsCategory.withAction(MealClickListener(this))

        breadCategory = CategoryItemView(this, FoodCategory.BAKED_GOODS, R.drawable.ic_filter_croissant, getViewModel().filter.categories.contains(FoodCategory.BAKED_GOODS))
        breadCategory.withAction(BreadClickListener(this))

        groceriesCategory = CategoryItemView(this, FoodCategory.GROCERIES, R.drawable.ic_filter_groceries, getViewModel().filter.categories.contains(FoodCategory.GROCERIES))
        groceriesCategory.withAction(GroceriesClickListener(this))

        otherCategory = CategoryItemView(this, FoodCategory.OTHER, R.drawable.ic_filter_other, getViewModel().filter.categories.contains(FoodCategory.OTHER))
        otherCategory.withAction(OtherClickListener(this))

        // The order of addView calls is the order the rows appear on screen.
        findViewById<LinearLayout>(R.id.categoryContent).apply {
            addView(showAllCategory)
            addView(mealsCategory)
            addView(breadCategory)
            addView(groceriesCategory)
            addView(otherCategory)
        }

        noDietPreference = DietPreferenceView(this, R.string.filter_item_diet_preferences_default, -1, !getViewModel().filter.dietPreferences.contains(DietPreference.VEGETARIAN) && !getViewModel().filter.dietPreferences.contains(DietPreference.VEGAN))
        noDietPreference.withAction(NoDietClickListener(this))

        vegetarianPreference = DietPreferenceView(this, R.string.generic_preference_vegetarian, R.drawable.ic_filter_vegetarian, getViewModel().filter.dietPreferences.contains(DietPreference.VEGETARIAN))
        vegetarianPreference.withAction(VegetarianClickListener(this))

        veganPreference = DietPreferenceView(this, R.string.generic_preference_vegan, R.drawable.ic_filter_vegan, getViewModel().filter.dietPreferences.contains(DietPreference.VEGAN))
        veganPreference.withAction(VeganClickListener(this))

        findViewById<LinearLayout>(R.id.dietPreferenceContent).apply {
            addView(noDietPreference)
            addView(vegetarianPreference)
            addView(veganPreference)
        }

        // Sets the initial collection time text and the clear icon's visibility before their click
        // listeners are attached.
        updateCollectionTime(getViewModel().filter)

        findViewById<TextView>(R.id.collectionTimeFrame).withAction(CollectionTimeClickListener(this))
        findViewById<ImageView>(R.id.clearCollectionTime).withAction(ClearCollectionTimeClickListener(this))

        // The observers are bound to this activity's lifecycle, so they receive updates only while
        // the screen is active and are removed when it is destroyed.
        getViewModel().category.observe(this, LiveDataObserver(this, 3))
        getViewModel().diet.observe(this, DietObserver(this, 3))
        getViewModel().hideSoldOut.observe(this, HideSoldOutObserver(this, 4))
        getViewModel().collectionTime.observe(this, CollectionTimeObserver(this, 5))
        addDisposable(marginEmmitter.subscribe(CallbackDispatcher(this, 4)))

        findViewById<Button>(R.id.btnPositive).withAction {
            finishWithResult(true)
        }

        findViewById<TextView>(R.id.clearButton).withAction {
            // Clear swaps in a fresh filter in the view model only. Nothing is saved until the
            // positive button is pressed, so closing afterwards keeps the previously stored
            // filter. Each section is repainted explicitly because the views do not read the
            // filter on their own.
            getViewModel().filter = StoreFilter(false)
            updateHideSoldOut(getViewModel().filter)
            updateCategoryViews(getViewModel().filter)
            updateDietViews(getViewModel().filter)
            updateCollectionTime(getViewModel().filter)
        }

        // Close discards the edits just as back does.
        findViewById<ImageButton>(R.id.closeButton).withAction { finishWithResult(false) }

        // Runs on every onCreate, so a recreated screen logs the event again.
        Analytics.tracker.logEvent(AnalyticsEvent.SCREEN_FILTER)
    }

    /**
     * Adapts the activity to the function type ViewModelLazy expects. It is invoked only when the
     * lazy value is first read.
     */
    private class ViewModelStoreProvider(private val activity: ComponentActivity) :
            Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = activity.viewModelStore
    }

    /**
     * Supplies the activity's default factory, used to create FilterViewModel when the store does
     * not already hold one.
     */
    private class DefaultFactoryProvider(private val activity: ComponentActivity) :
            Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
    }

}
