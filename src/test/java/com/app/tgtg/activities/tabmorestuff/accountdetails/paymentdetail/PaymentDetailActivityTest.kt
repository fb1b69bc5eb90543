/*
 * Tests the payment details screen against the backend for user u1. It covers listing the saved
 * card, deleting it after a confirmation popup, handling a failed or refused delete, and opening a
 * voucher. setUp adds voucher WELCOME5 to the user's data before each test. deleteTheCard is the
 * shared path: it starts the screen, waits for the one card, and taps delete and then confirm.
 * Each test then uses runUntil to wait for the network result to reach the adapters.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import settings.SettingsStore
import testing.BackendRule
import testing.runUntil

@RunWith(RobolectricTestRunner::class)
class PaymentDetailActivityTest {
    @get:Rule
    val server = BackendRule("u1")
    private val backend get() = server.backend

    @Before
    fun setUp() {
        // Adds the voucher before any screen starts, so the user's vouchers array holds it when
        // the screen loads.
        backend.userData("u1")["vouchers"].asJsonArray.add("WELCOME5")
    }

    /**
     * A RecyclerView creates no rows until it is measured and laid out. Measuring 1080 wide and up
     * to 1920 tall, then laying out, lets a holder be found by position; the !! fails the test if
     * that row was not laid out.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The details screen with its saved card; the user deletes the card and confirms. */
    private fun deleteTheCard(): PaymentDetailActivity {
        val activity = Robolectric.buildActivity(PaymentDetailActivity::class.java).setup().get()
        // Waits for the card list to load, so delete is tapped only once exactly one card is
        // shown.
        runUntil { activity.paymentAdapter!!.adapterItemCount == 1 }
        val cards = activity.findViewById<RecyclerView>(R.id.rvPaymentMethods)
        assertEquals("4242", cards.row(0).findViewById<TextView>(R.id.tvTitle).text.toString())
        cards.row(0).findViewById<View>(R.id.tvDelete).performClick()
        // The confirmation is the application's latest popup window, and its positive button sends
        // the delete.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<Button>(R.id.btnPositive).performClick()
        return activity
    }

    @Test
    fun aFailingOrRefusedDeleteSaysSoAndKeepsTheCard() {
        SettingsStore.addCardIdentifier("card-1")
        // Two failure shapes go through the same path: the delete route throws status 500, or it
        // answers with a result of failed.
        val answers = listOf<() -> JsonElement>({ throw Backend.Status(500) }, { JsonObject().apply { addProperty("result", "failed") } })
        for (answer in answers) {
            // Resetting makes each round wait for its own toast, not the one the previous answer
            // left.
            ShadowToast.reset()
            // Routing before deleteTheCard sets the answer that this round's delete receives.
            backend.route("/api/paymentMethod/v1/savedpaymentmethod/delete") { _, _ -> answer() }
            val activity = deleteTheCard()
            runUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.payment_methods_toast_unknown_error) }
            assertEquals(1, activity.paymentAdapter!!.adapterItemCount)
            // Whichever way the delete fails, the stored identifier card-1, added before the loop,
            // must still be there.
            assertEquals(setOf("card-1"), SettingsStore.getCardIdentifiers())
        }
    }

    @Test
    fun listsTheSavedCardsDeletesOneAfterConfirmingAndOpensAVoucher() {
        val activity = deleteTheCard()
        // Checked right after confirming, before the test waits for the delete answer below.
        assertEquals(2, activity.binding.paymentMethodsContainer.childCount)
        // With the default route the delete succeeds: the adapter empties, the backend's
        // savedCards is emptied and the empty state shows.
        runUntil { activity.paymentAdapter!!.adapterItemCount == 0 }
        assertEquals(0, backend.userData("u1")["savedCards"].asJsonArray.size())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyState).visibility)

        val vouchers = activity.findViewById<RecyclerView>(R.id.rvVouchers)
        // The voucher list loads on its own request, so the test waits for its single row before
        // tapping it.
        runUntil { vouchers.adapter!!.itemCount == 1 }
        vouchers.row(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(VoucherDetailActivity::class.java.name, next.component!!.className)
        // Tapping the voucher row passes the voucher's id in the voucher_id extra, and v1 is
        // expected.
        assertEquals("v1", next.getStringExtra("voucher_id"))

        // The empty state's back button closes the screen.
        activity.findViewById<View>(R.id.btnEmptyBack).performClick()
        assertTrue(activity.isFinishing)
    }
}
