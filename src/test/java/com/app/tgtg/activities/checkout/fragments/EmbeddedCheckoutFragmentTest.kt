package com.app.tgtg.activities.checkout.fragments

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import app.session.Session
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.BackendRule
import testing.runUntil

@RunWith(RobolectricTestRunner::class)
class EmbeddedCheckoutFragmentTest {
    @get:Rule
    val server = BackendRule()
    private val backend get() = server.backend
    private lateinit var activity: ItemViewActivity

    @Before
    fun setUp() {
        Session.instance.accessToken = backend.signIn("u1").get("accessToken").asString
    }

    @After
    fun tearDown() {
        Session.instance.accessToken = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** The item screen's buy button opens the sheet once the methods have loaded. */
    private fun openSheet(): EmbeddedCheckoutFragment {
        activity = Robolectric.buildActivity(ItemViewActivity::class.java, Intent().putExtra("itemId", "i1")).setup().get()
        runUntil { activity.findViewById<View>(R.id.btnBuy).isEnabled }
        activity.findViewById<View>(R.id.btnBuy).performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment
        runUntil { sheet.adapter!!.itemCount > 0 }
        return sheet
    }

    private fun click(sheet: EmbeddedCheckoutFragment, id: Int) = sheet.requireView().findViewById<View>(id).performClick().also { idle() }

    private fun visible(sheet: EmbeddedCheckoutFragment, id: Int) = sheet.requireView().findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun sheetShowsExpandedSnapsBackAndMovesBetweenSteps() {
        val sheet = openSheet()
        val behavior = sheet.bottomSheetBehavior!!
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)
        BottomSheetBehavior::class.java.getDeclaredMethod("setStateInternal", Int::class.java).apply { isAccessible = true }
            .invoke(behavior, BottomSheetBehavior.STATE_DRAGGING)
        idle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)

        click(sheet, R.id.btnContinue)
        assertTrue(visible(sheet, R.id.llStep2))
        click(sheet, R.id.ivBack)
        assertEquals(1, sheet.step)
        assertEquals(1, sheet.viewModel.currentStep)
        assertTrue(visible(sheet, R.id.llStep1))

        click(sheet, R.id.btnContinue)
        sheet.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(sheet.isAdded)
        click(sheet, R.id.btnBack)
        assertEquals(1, sheet.step)
        sheet.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        assertFalse(sheet.isAdded)
    }
}
