/*
 * Tests the filter screen and its matching rule. It covers opening the screen from the main
 * screen's filter button, editing categories, diet, sold-out and a collection time range, saving
 * through FilterStore on apply and discarding on close or back. It also checks that edits survive
 * recreation and how StoreFilter.passes treats pickup windows and diets. The first test relies on
 * FilterStore keeping the saved filter between two launches in one test, so the second screen
 * starts from what the first one saved.
 */
package com.app.tgtg.activities.filter

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.local.StoreFilter
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemInformation
import com.app.tgtg.model.remote.item.response.PickupInterval
import java.time.LocalDateTime
import java.time.ZoneId
import model.DietPreference
import model.FoodCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.FilterStore
import testing.BackendRule

@RunWith(RobolectricTestRunner::class)
class FilterActivityTest {
    @get:Rule
    val server = BackendRule("u1")
    private fun launch() = Robolectric.buildActivity(FilterActivity::class.java).setup().get()

    /**
     * Uses the most recent dialog as the time picker; confirming it and then idling the main
     * looper lets the screen react before the next pick.
     */
    private fun pickTime(hour: Int, minute: Int) = (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
        updateTime(hour, minute)
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theDiscoverTabsFilterButtonOpensTheFilterWhichSavesTheEditedFilterOnApply() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btnFilter).performClick()
        val opened = shadowOf(main).nextStartedActivityForResult
        // The pair checks the started class and the request code in one assert.
        assertEquals(FilterActivity::class.java.name to FilterActivity.REQUEST_CODE, opened.intent.component!!.className to opened.requestCode)
        val activity = Robolectric.buildActivity(FilterActivity::class.java, opened.intent).setup().get()
        // Meals on, then groceries on and off again: a second click deselects, and choosing any
        // category clears show-all.
        activity.mealsCategory.performClick()
        activity.groceriesCategory.performClick()
        activity.groceriesCategory.performClick()
        assertTrue(!activity.showAllCategory.isSelected && activity.mealsCategory.isSelected && !activity.groceriesCategory.isSelected)
        // Vegetarian and then vegan leaves only VEGAN saved, so one diet choice replaces the
        // other.
        activity.vegetarianPreference.performClick()
        activity.veganPreference.performClick()
        activity.findViewById<CheckBox>(R.id.cbHideSoldOut).performClick()
        // The time frame asks twice, for the start and then the end; 17:30 and 19:00 then read
        // "5:30 PM - 7:00 PM".
        activity.findViewById<View>(R.id.collectionTimeFrame).performClick()
        pickTime(17, 30)
        pickTime(19, 0)
        assertEquals("5:30 PM - 7:00 PM", activity.findViewById<TextView>(R.id.collectionTime).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.clearCollectionTime).visibility)

        activity.findViewById<View>(R.id.btnPositive).performClick()
        // Apply returns RESULT_OK and finishes; the fields checked below are what FilterStore
        // loads back.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        val saved = FilterStore.loadCurrent()
        assertEquals(listOf(FoodCategory.MEAL), saved.categories.toList())
        assertEquals(listOf(DietPreference.VEGAN), saved.dietPreferences.toList())
        assertTrue(saved.hideSoldOut)
        assertEquals(listOf(17, 30, 19, 0), saved.run { listOf(collectionStartHour, collectionStartMinute, collectionEndHour, collectionEndMinute) })

        // A new screen loads the saved filter, so meals and vegan show as chosen.
        val again = launch()
        assertTrue(again.mealsCategory.isSelected && again.veganPreference.isChecked && !again.noDietPreference.isChecked)
        again.findViewById<View>(R.id.clearCollectionTime).performClick()
        assertEquals("Any time", again.findViewById<TextView>(R.id.collectionTime).text.toString())
        // clearButton resets categories and diet on screen only; closing returns RESULT_CANCELED
        // and the stored categories stay [MEAL].
        again.findViewById<View>(R.id.clearButton).performClick()
        assertTrue(again.showAllCategory.isSelected && again.noDietPreference.isChecked)
        again.findViewById<View>(R.id.closeButton).performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).resultCode)
        assertEquals(listOf(FoodCategory.MEAL), FilterStore.loadCurrent().categories.toList())
    }

    @Test
    fun editsSurviveARecreatedScreenAndShowAllEmptiesTheCategoriesAndBackCancels() {
        // The bread click happens before recreate(), so the new instance has to get the choice
        // back through its view model.
        val activity = Robolectric.buildActivity(FilterActivity::class.java).setup().apply { get().breadCategory.performClick() }.recreate().get()
        // The bread button maps to FoodCategory.BAKED_GOODS.
        assertTrue(activity.breadCategory.isSelected && activity.getViewModel().filter.categories.contains(FoodCategory.BAKED_GOODS))
        activity.showAllCategory.performClick()
        assertTrue(activity.getViewModel().filter.categories.isEmpty() && activity.showAllCategory.isSelected)
        // Back gives RESULT_CANCELED, the same as closeButton.
        activity.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun theFilterKeepsItemsCollectedWithinTheTimeAndOfEveryChosenDiet() {
        // Builds an ISO instant for the given hour in the system time zone, so the filter's hours
        // are compared in local time.
        fun at(hour: Int) = LocalDateTime.of(2026, 12, 16, hour, 0).atZone(ZoneId.systemDefault()).toInstant().toString()
        fun item(from: Int, to: Int, vararg diets: String) = Item(ItemInformation(dietCategories = diets.toList()), pickupInterval = PickupInterval(at(from), at(to)))
        val filter = StoreFilter().apply { collectionStartHour = 17; collectionEndHour = 19; dietPreferences.add(DietPreference.VEGAN) }
        // With a 17–19 window and VEGAN, the 18–20 and 16–18 items overlap it and include VEGAN,
        // so both pass. The 19–21 item starts at the window's end and the 12–17 item ends at its
        // start, so touching an edge is not enough. The 17–19 item fits but lacks VEGAN.
        assertEquals(listOf(true, true, false, false, false), listOf(item(18, 20, "VEGAN"), item(16, 18, "VEGETARIAN", "VEGAN"),
            item(19, 21, "VEGAN"), item(12, 17, "VEGAN"), item(17, 19, "VEGETARIAN")).map(filter::passes))
    }
}
