/*
 * Checks the hidden-stores list for user u1. hideAgain adds store s3 to the backend's
 * unlockedStores, opens the screen, waits for its one row, taps it and confirms in the popup. One
 * test expects the row to go once the backend removes the store; the other expects it to stay when
 * the remove route fails with 500.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores

import android.view.View
import android.widget.ListView
import android.widget.TextView
import backend.Backend
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.BackendRule
import testing.runUntil

@RunWith(RobolectricTestRunner::class)
class HiddenStoresActivityTest {
    @get:Rule
    val server = BackendRule("u1")
    /**
     * Read from the backend on every access, so the addition and any removal show up on later
     * reads.
     */
    private val unlocked get() = server.backend.userData("u1")["unlockedStores"].asJsonArray

    /** The list of the unlocked store s3, whose row is tapped and its hiding confirmed. */
    private fun hideAgain(): ListView {
        unlocked.add("s3")
        val list = Robolectric.buildActivity(HiddenStoresActivity::class.java).setup().get().findViewById<ListView>(R.id.lvHiddenStores)
        runUntil { list.adapter?.count == 1 }
        // The row's text is the name the backend serves for s3.
        assertEquals("Staff Canteen", (list.adapter.getView(0, null, list) as TextView).text.toString())
        list.performItemClick(null, 0, 0)
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.btnPositive).performClick()
        return list
    }

    @Test
    fun aConfirmedStoreLeavesTheListOnceTheServerForgetsIt() {
        val list = hideAgain()
        runUntil { list.adapter.count == 0 }
        assertEquals(0, unlocked.size())
    }

    @Test
    fun aFailedRemovalKeepsTheRow() {
        server.backend.route("/api/hiddenstore/v2/remove") { _, _ -> throw Backend.Status(500) }
        val list = hideAgain()
        // Waits until the remove call has reached the backend, then sleeps and idles once more.
        // This lets a late failure answer be handled before the count is checked.
        runUntil { "/api/hiddenstore/v2/remove" in server.backend.calls }
        Thread.sleep(300)
        runUntil { true }
        assertEquals(1, list.adapter.count)
    }
}
