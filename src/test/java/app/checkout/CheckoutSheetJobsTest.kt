/*
 * Robolectric tests of the checkout sheet's background work, started from the item screen. They
 * cover deleting a saved card, recovering from an unusable order answer, reloading methods when
 * the payment dialog closes unpaid, refreshing after the save-card choice, the quantity limit, and
 * rebuilding the payment icon row when it is too wide. Tests wait on backend calls or sheet state
 * with runUntil. Side effects are checked in the fake backend, the settings store and the fake key
 * store.
 */
package app.checkout

import androidkeystore.AndroidKeyStoreProvider
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import settings.SettingsStore
import testing.CheckoutScreen
import testing.runUntil

/** The checkout sheet's reloads, save-card choice, quantity limit and payment icon row, from the item screen. */
@RunWith(RobolectricTestRunner::class)
class CheckoutSheetJobsTest : CheckoutScreen() {
    private fun <T : View> view(sheet: EmbeddedCheckoutFragment, id: Int) = sheet.requireView().findViewById<T>(id)

    @Test
    fun longTapOnASavedCardDeletesItAndDropsItsRow() {
        val sheet = openPaymentStep()
        click(sheet, R.id.btnChange)
        // The list is measured and laid out by hand at 1080 by 1920 so its view holders exist and
        // a row can be long-pressed.
        val list = view<RecyclerView>(sheet, R.id.optionList).apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, 1920)
        }
        assertEquals(4, sheet.adapter!!.itemCount)
        // Two card identifiers are stored and card-1 gets a key store entry, so the test can see
        // that deletion removes only card-1 from both.
        SettingsStore.sharedPreferences.edit().putStringSet("cardIdentifiers", setOf("card-1", "card-2")).commit()
        AndroidKeyStoreProvider.entries["card-1"] = null to null
        list.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        // Waits until the adapter drops from four rows to three, then checks that the backend user
        // has no saved cards left.
        runUntil { sheet.adapter!!.itemCount == 3 }
        assertEquals(0, backend.userData("u1")["savedCards"].asJsonArray.size())
        assertEquals(setOf("card-2"), SettingsStore.getCardIdentifiers())
        assertFalse("card-1" in AndroidKeyStoreProvider.entries)
    }

    @Test
    fun aBrokenOrderAnswerSendsTheSheetBackToStepOneWithTheMessage() {
        // An empty JSON object as the order answer cannot be used, so the sheet falls back to step
        // 1 with the generic error toast.
        backend.route("/api/order/v6/create/{itemId}") { _, _ -> JsonObject() }
        val sheet = openPaymentStep()
        tapRow(sheet, 2)
        runUntil { sheet.step == 1 }
        assertEquals(activity.getString(R.string.generic_err_undefined_error), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, view<View>(sheet, R.id.llStep1).visibility)
    }

    @Test
    fun closingThePaymentDialogUnpaidReloadsTheMethods() {
        serve()
        val sheet = openPaymentStep()
        val dialog = openDialog(sheet, 2)
        // Calls are cleared so that only the requests made after the cancel are checked.
        backend.calls.clear()
        dialog.requireView().findViewById<View>(R.id.btnCancel).performClick()
        runUntil { "/api/paymentMethod/v1/item/i1" in backend.calls }
        assertFalse(dialog.isAdded)
        assertTrue(sheet.isAdded)
    }

    @Test
    fun theSaveCardChoiceRefreshesTheCheckout() {
        val sheet = openPaymentStep()
        backend.calls.clear()
        // Setting isChecked fires the change listener as a tap would, which reloads both the item
        // and its payment methods.
        view<CheckBox>(sheet, R.id.cbSaveCard).isChecked = true
        runUntil { "/api/item/v7/i1" in backend.calls && "/api/paymentMethod/v1/item/i1" in backend.calls }
        assertTrue(sheet.saveCardChecked)
    }

    @Test
    fun quantityStopsAtTheItemsPurchaseLimit() {
        // With a limit of 2, three taps on plus stop the quantity at 2 and show the limit message.
        backend.items.getValue("i1").addProperty("purchaseLimit", 2)
        val sheet = openSheet()
        repeat(3) { click(sheet, R.id.btnPlus) }
        assertEquals("2", view<TextView>(sheet, R.id.tvQuantity).text.toString())
        assertEquals("You can buy at most 2.", view<TextView>(sheet, R.id.tvMaxQuantity).text.toString())
        // Tapping the step 2 title moves the sheet to step 2.
        click(sheet, R.id.tvStep2)
        assertEquals(2, sheet.step)
        assertEquals(View.VISIBLE, view<View>(sheet, R.id.llStep2).visibility)
    }

    @Test
    @Config(qualifiers = "w100dp")
    fun paymentIconRowIsRebuiltWhenClipped() {
        backend.route("/api/paymentMethod/v1/item/{itemId}") { _, _ ->
            Gson().toJsonTree(mapOf("paymentMethods" to listOf("CREDITCARD", "PAYPAL", "IDEAL", "VOUCHER").map {
                mapOf("paymentProvider" to "ADYEN", "providerType" to "adyenPaymentMethod", "paymentType" to it)
            }))
        }
        val row = view<LinearLayout>(openSheet(), R.id.llPaymentMethods)
        // Idling lets the rebuild run after layout; afterwards the last icon takes the leftover
        // space with weight 1.
        idle()
        assertEquals(4, row.childCount)
        assertEquals(1f, (row.getChildAt(3).layoutParams as LinearLayout.LayoutParams).weight)
    }
}
