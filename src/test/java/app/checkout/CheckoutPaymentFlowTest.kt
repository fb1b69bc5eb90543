package app.checkout

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.session.Session
import backend.Backend
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.PaymentComponentData
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.adyen.checkout.googlepay.GooglePayComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.JsonObject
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import testing.BackendRule
import testing.runUntil

/** The checkout sheet's method choice, its errors, and the payment dialog it opens, from the item screen. */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentFlowTest {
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

    private fun openSheet(): EmbeddedCheckoutFragment {
        activity = Robolectric.buildActivity(ItemViewActivity::class.java, Intent().putExtra("itemId", "i1")).setup().get()
        runUntil { activity.findViewById<View>(R.id.btnBuy).isEnabled }
        activity.findViewById<View>(R.id.btnBuy).performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment
        runUntil { sheet.adapter!!.itemCount > 0 }
        return sheet
    }

    /** The sheet at its payment step. */
    private fun openPaymentStep() = openSheet().also { click(it, R.id.btnContinue) }

    private fun click(sheet: EmbeddedCheckoutFragment, id: Int) = sheet.requireView().findViewById<View>(id).performClick().also { idle() }

    private fun visible(sheet: EmbeddedCheckoutFragment, id: Int) = sheet.requireView().findViewById<View>(id).visibility == View.VISIBLE

    /** Taps row [position] of the sheet's payment options (rows: saved header, saved card, card, PayPal). */
    private fun tapRow(sheet: EmbeddedCheckoutFragment, position: Int) {
        val adapter = sheet.adapter!!
        adapter.createViewHolder(sheet.requireView().findViewById(R.id.optionList), 0).also { adapter.bindViewHolder(it, position) }.itemView.performClick()
        idle()
    }

    @Test
    fun choosesActiveCardWithQuantityCheck() {
        val sheet = openPaymentStep()
        assertTrue(sheet.requireView().findViewById<LinearLayout>(R.id.llPaymentMethods).childCount > 0)
        sheet.updateQuantity(2)
        tapRow(sheet, 1)
        assertEquals("This voucher can be used for at most 1 items.", ShadowToast.getTextOfLatestToast())
        sheet.updateQuantity(1)
        tapRow(sheet, 1)
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.optionList).visibility)
        assertEquals("card-1", sheet.viewModel.selectedMethod!!.cardIdentifier)
    }

    @Test
    fun refusedOrderShowsErrorPopupWhoseOkGoesHome() {
        backend.route("/api/order/v6/create/{itemId}") { _, _ -> throw Backend.Status(409) }
        val sheet = openPaymentStep()
        tapRow(sheet, 2)
        runUntil { sheet.fatalError.value == true }
        idle()
        Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views
            .firstNotNullOf { it.findViewById<View>(R.id.btnPositive) }.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /** The server reserves order o9; [methods] (provider to type) replace the item's payment methods. */
    private fun serve(vararg methods: Pair<String, String>) {
        backend.route("/api/order/v6/create/{itemId}") { _, user ->
            JsonObject().apply { add("order", JsonObject().apply { addProperty("orderId", "o9"); addProperty("userId", user); addProperty("itemId", "i1") }
                .also { backend.orders["o9"] = it }) }
        }
        if (methods.isNotEmpty()) backend.route("/api/paymentMethod/v1/item/{itemId}") { _, _ ->
            Gson().toJsonTree(mapOf("paymentMethods" to methods.map { (p, t) -> mapOf("paymentProvider" to p, "providerType" to p.lowercase() + "PaymentMethod", "paymentType" to t) }))
        }
    }

    /** Taps the option at [row] and returns the payment dialog it opens. */
    private fun openDialog(sheet: EmbeddedCheckoutFragment, row: Int): CheckoutPaymentFragment {
        tapRow(sheet, row)
        runUntil { activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") != null }
        idle()
        return activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as CheckoutPaymentFragment
    }

    @Test
    fun paysWithAdyenCardInPaymentDialog() {
        serve()
        val dialog = openDialog(openPaymentStep(), 2)
        dialog.componentStates.value = CardComponentState(PaymentComponentData(CardPaymentMethod()), true)
        dialog.requireView().findViewById<TextView>(R.id.btnPay).performClick()
        runUntil { backend.calls.contains("/api/order/v6/o9/pay") }
        assertEquals("CREDITCARD", backend.payments.values.single().get("paymentType").asString)
    }

    @Test
    fun googlePayListedWhenAvailableAndCardNotSupportedWhenNot() {
        serve("ADYEN" to "GOOGLEPAY")
        GooglePayComponent.PROVIDER.available = true
        try {
            val sheet = openPaymentStep()
            assertEquals(1, sheet.adapter!!.itemCount)
            GooglePayComponent.PROVIDER.available = false
            val dialog = openDialog(sheet, 0)
            assertTrue(dialog.childFragmentManager.findFragmentByTag("error_view") != null)
        } finally {
            GooglePayComponent.PROVIDER.available = false
        }
    }

    @Test
    fun braintreeCardNotAuthorizedShowsError() {
        serve("BRAINTREE" to "CREDITCARD")
        val dialog = openDialog(openPaymentStep(), 0)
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
