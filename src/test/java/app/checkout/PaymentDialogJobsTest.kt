package app.checkout

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.checkout.payment.PaymentViewModel
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.ComponentError
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.PaymentComponentData
import com.adyen.checkout.components.model.payments.request.*
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import settings.SettingsStore
import app.braintree.ThreeDSecureTask
import testing.CheckoutScreen
import testing.runUntil

/** The payment dialog's pay buttons, redirects, saved-card offer and unconfirmed-payment popup, from the item screen. */
@RunWith(RobolectricTestRunner::class)
class PaymentDialogJobsTest : CheckoutScreen() {
    @After
    fun tearDown() {
        PaymentViewModel.resumeData = null
        ShadowBiometricManager.reset()
    }

    /** The sheet at its payment step; the server reserves order o9 and offers [methods] (provider to type). */
    private fun paymentStep(vararg methods: Pair<String, String>) = serve(*methods).let { openPaymentStep() }

    /** The dialog's component reports a valid [state] and the user taps Pay. */
    private fun pay(dialog: CheckoutPaymentFragment, state: Any) {
        dialog.componentStates.value = state
        dialog.requireView().findViewById<View>(R.id.btnPay).performClick()
    }

    private fun valid(method: PaymentMethodDetails) = GenericComponentState(PaymentComponentData(method), true)

    private fun popupButton(id: Int) = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.firstNotNullOf { it.findViewById<View>(id) }

    private fun startedActivity(): Intent {
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun eachAdyenComponentPaysWithItsOwnAction() {
        for ((type, method) in listOf("BLIK" to BlikPaymentMethod(), "IDEAL" to IdealPaymentMethod(), "MBWAY" to MBWayPaymentMethod(),
            "BCMCCARD" to CardPaymentMethod(), "DOTPAY" to DotpayPaymentMethod())) {
            backend.payments.clear()
            tapRow(paymentStep("ADYEN" to type), 0)
            val dialog = dialog()
            dialog.requireView().findViewById<CheckBox>(R.id.saveCardBox).isChecked = true
            pay(dialog, valid(method))
            runUntil { backend.payments.isNotEmpty() }
            val payment = backend.payments.values.single()
            assertEquals(type, payment["paymentType"].asString)
            // Only the generic card action keeps the save-card box; the others never store.
            assertEquals(type == "BCMCCARD", payment["storeCard"].asBoolean)
            // Dotpay's observer also shows the title and price.
            assertEquals(type == "DOTPAY", dialog.requireView().findViewById<TextView>(R.id.tvPaymentDetails).text.isNotEmpty())
        }
    }

    @Test
    fun storedCardPaysAndIsStoredWithoutTheSaveBox() {
        val sheet = paymentStep()
        tapRow(sheet, 1)
        sheet.requireView().findViewById<View>(R.id.btnPay).performClick()
        val dialog = dialog()
        pay(dialog, CardComponentState(PaymentComponentData(CardPaymentMethod()), true))
        runUntil { backend.payments.isNotEmpty() }
        assertEquals("CREDITCARD", backend.payments.values.single()["paymentType"].asString)
        assertTrue(backend.payments.values.single()["storeCard"].asBoolean)
    }

    @Test
    fun extraDetailsAfterRedirectUseTheLastPaymentUnderTwelveMinutesOld() {
        tapRow(paymentStep("ADYEN" to "IDEAL"), 0)
        val dialog = dialog()
        backend.payments["p1"] = JsonObject().apply {
            addProperty("paymentId", "p1"); addProperty("orderId", "o9"); addProperty("paymentProvider", "ADYEN"); addProperty("state", "ADDITIONAL_AUTHORIZATION_REQUIRED")
        }
        SettingsStore.sharedPreferences.edit().putString("lastPaymentId", "p1").putLong("lastPaymentAt", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(13)).apply()
        dialog.actionData.value = ActionComponentData(JSONObject().put("redirectResult", "r1"), "pd")
        assertEquals(dialog.getString(R.string.generic_err_undefined_error), ShadowToast.getTextOfLatestToast())

        backend.providerAuthorizes = true
        SettingsStore.setLastPayment("p1")
        dialog.actionData.value = ActionComponentData(JSONObject().put("redirectResult", "r1"), "pd")
        assertEquals("o9", startedActivity().getStringExtra("orderId"))
        assertEquals("p1", dialog.paymentViewModel.paymentId)
        assertEquals(1, backend.calls.count { it == "/api/payment/v3/p1/additionalAuthorization" })
    }

    @Test
    fun redirectToAppFailedFollowsThePaymentUp() {
        backend.route("/api/order/v6/{orderId}/pay") { _, _ ->
            JsonObject().apply { addProperty("paymentId", "p1"); addProperty("orderId", "o9"); addProperty("paymentProvider", "ADYEN")
                addProperty("state", "ADDITIONAL_AUTHORIZATION_REQUIRED"); addProperty("payload", "{\"type\":\"redirect\"}") }.also { backend.payments["p1"] = it }
        }
        tapRow(paymentStep("ADYEN" to "IDEAL"), 0)
        val dialog = dialog()
        pay(dialog, valid(IdealPaymentMethod()))
        runUntil { dialog.isRedirecting }
        assertEquals("p1", SettingsStore.getLastPayment().paymentId)

        backend.payments["p1"]!!.addProperty("state", "AUTHORIZED")
        dialog.componentErrors.value = ComponentError("Redirect to app failed.")
        idle()
        assertEquals(PurchaseSuccessActivity::class.java.name, startedActivity().component!!.className)
        assertFalse(dialog.isRedirecting)
    }

    /** A new card paid without a 3-D Secure step, its box set to [save]; the order is confirmed within [timeoutMillis]. */
    private fun payNewCard(save: Boolean, timeoutMillis: Long = 5000): CheckoutPaymentFragment {
        backend.threeDSecure = false
        backend.providerAuthorizes = true
        tapRow(paymentStep(), 2)
        val dialog = dialog()
        dialog.timeoutMillis = timeoutMillis
        dialog.requireView().findViewById<CheckBox>(R.id.saveCardBox).isChecked = save
        pay(dialog, CardComponentState(PaymentComponentData(CardPaymentMethod()), true))
        return dialog
    }

    @Test
    fun savedCardOffersBiometricsAndIsRememberedWithout() {
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true); setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        val dialog = payNewCard(save = true)
        runUntil { !dialog.requireView().findViewById<View>(R.id.btnCancel).isEnabled }
        popupButton(R.id.btnNegative).performClick()
        val saved = backend.payments.values.single()["savedCard"].asString
        assertEquals(listOf(saved), SettingsStore.storedCardsNoBio())
        val intent = startedActivity()
        assertEquals("o9", intent.getStringExtra("orderId"))
        assertTrue(intent.getBooleanExtra("paymentSaved", false))
    }

    @Test
    fun unconfirmedPaymentOffersTheOrderStatus() {
        payNewCard(save = false, timeoutMillis = 0)
        runUntil { Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.any { it.findViewById<View>(R.id.btnPositive) != null } }
        popupButton(R.id.btnPositive).performClick()
        val intent = startedActivity()
        assertEquals(PurchaseSuccessActivity::class.java.name, intent.component!!.className)
        assertEquals("o9", intent.getStringExtra("orderId"))
    }

    @Test
    fun unconfirmedPaymentGoesHome() {
        payNewCard(save = false, timeoutMillis = 0)
        runUntil { Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.any { it.findViewById<View>(R.id.btnNegative) != null } }
        popupButton(R.id.btnNegative).performClick()
        assertEquals(MainActivity::class.java.name, startedActivity().component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun braintreeCardPassing3DSecurePaysWithItsNonce() {
        ThreeDSecureTask.verifies = true
        try {
            val dialog = serve("BRAINTREE" to "CREDITCARD").let { openDialog(openPaymentStep(), 0) }
            dialog.requireView().findViewById<View>(R.id.btnPay).performClick()
            runUntil { backend.payments.isNotEmpty() }
            assertEquals("BRAINTREE", backend.payments.values.single()["paymentProvider"].asString)
        } finally {
            ThreeDSecureTask.verifies = false
        }
    }
}
