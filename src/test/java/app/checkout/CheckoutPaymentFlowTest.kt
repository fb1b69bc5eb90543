/*
 * Robolectric tests of the embedded checkout sheet's payment step, driven from the item screen
 * through the CheckoutScreen base. They cover choosing a saved card, a refused order, Google Pay
 * availability, a method without a provider, a Braintree card without authorization, and Back on
 * both the payment dialog and the sheet. The base supplies the fake backend, the activity, and
 * helpers to open the sheet or its payment step, tap rows and open the payment dialog. Backend
 * routes are replaced per test to shape the answers.
 */
package app.checkout

import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import backend.Backend
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.main.MainActivity
import com.adyen.checkout.googlepay.GooglePayComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import testing.CheckoutScreen
import testing.runUntil

/** The checkout sheet's method choice, its errors, and the payment dialog it opens, from the item screen. */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentFlowTest : CheckoutScreen() {
    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    private fun visible(sheet: EmbeddedCheckoutFragment, id: Int) = sheet.requireView().findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun choosingTheSavedCardShowsItAsTheMethod() {
        val sheet = openPaymentStep()
        // Tapping row 1 picks the saved card, which closes the option list and shows the method
        // name.
        tapRow(sheet, 1)
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.optionList).visibility)
        assertEquals("CREDITCARD", sheet.requireView().findViewById<TextView>(R.id.tvSelectedMethod).text.toString())
    }

    @Test
    fun refusedOrderShowsErrorPopupWhoseOkGoesHome() {
        // A 409 from order creation makes the sheet set its fatal-error flag, so the test waits
        // for that flag before looking for the popup.
        backend.route("/api/order/v6/create/{itemId}") { _, _ -> throw Backend.Status(409) }
        val sheet = openPaymentStep()
        tapRow(sheet, 2)
        runUntil { sheet.fatalError.value == true }
        idle()
        // The error popup is attached directly to the window manager, so its positive button is
        // searched for among all views added to the window.
        Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views
            .firstNotNullOf { it.findViewById<View>(R.id.btnPositive) }.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun googlePayListedWhenAvailableAndCardNotSupportedWhenNot() {
        // Only Google Pay through Adyen is served. Availability is a shared flag on the provider,
        // so it is reset in finally and cannot leak into later tests.
        serve("ADYEN" to "GOOGLEPAY")
        GooglePayComponent.PROVIDER.available = true
        try {
            val sheet = openPaymentStep()
            assertEquals(1, sheet.adapter!!.itemCount)
            GooglePayComponent.PROVIDER.available = false
            // Turning availability off before opening makes the dialog show the card-not-supported
            // alert.
            val dialog = openDialog(sheet, 0)
            assertEquals("Card not supported", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
        } finally {
            GooglePayComponent.PROVIDER.available = false
        }
    }

    @Test
    fun aMethodWithoutProviderSaysItIsUnavailable() {
        // The served method has no paymentProvider field, which makes the sheet show the
        // missing-provider popup and stop its progress.
        backend.route("/api/paymentMethod/v1/item/{itemId}") { _, _ ->
            Gson().toJsonTree(mapOf("paymentMethods" to listOf(mapOf("providerType" to "adyenPaymentMethod", "paymentType" to "CREDITCARD"))))
        }
        val sheet = openPaymentStep()
        tapRow(sheet, 0)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertEquals(activity.getString(R.string.missing_provider_popup_title), popup.contentView.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.progress).visibility)
    }

    @Test
    fun braintreeCardNotAuthorizedShowsError() {
        serve("BRAINTREE" to "CREDITCARD")
        val dialog = openDialog(openPaymentStep(), 0)
        // The Braintree card adds one payment UI. Paying without an authorization shows the error
        // and never calls a pay endpoint.
        assertEquals(1, dialog.requireView().findViewById<LinearLayout>(R.id.paymentUis).childCount)
        dialog.requireView().findViewById<View>(R.id.btnPay).performClick()
        idle()
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.tvError).visibility)
        assertTrue(backend.calls.none { it.endsWith("/pay") })
    }

    @Test
    fun backClosesPaymentDialogAndKeepsSheet() {
        serve()
        val sheet = openPaymentStep()
        val dialog = openDialog(sheet, 2)
        // Back is sent as a key-up to the dialog's own window, so only the dialog handles it.
        dialog.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        assertFalse(dialog.isAdded)
        assertTrue(sheet.isAdded)
    }
    @Test
    fun sheetShowsExpandedSnapsBackAndMovesBetweenSteps() {
        val sheet = openSheet()
        val behavior = sheet.bottomSheetBehavior!!
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)
        // setStateInternal is private in BottomSheetBehavior and is reached by reflection. Forcing
        // DRAGGING checks that the sheet goes back to EXPANDED on its own.
        BottomSheetBehavior::class.java.getDeclaredMethod("setStateInternal", Int::class.java).apply { isAccessible = true }
            .invoke(behavior, BottomSheetBehavior.STATE_DRAGGING)
        idle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)

        click(sheet, R.id.btnContinue)
        assertTrue(visible(sheet, R.id.llStep2))
        click(sheet, R.id.ivBack)
        // After the back arrow, both the fragment and its view model must be on step 1.
        assertEquals(1, sheet.step)
        assertEquals(1, sheet.viewModel.currentStep)
        assertTrue(visible(sheet, R.id.llStep1))

        click(sheet, R.id.btnContinue)
        // Back on step 2 keeps the sheet open. Only after returning to step 1 with btnBack does
        // Back close it.
        sheet.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(sheet.isAdded)
        click(sheet, R.id.btnBack)
        assertEquals(1, sheet.step)
        sheet.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        assertFalse(sheet.isAdded)
    }
}
