/*
 * Tests the payment dialog reached from an item's or a donation's checkout sheet, using
 * CheckoutScreen's helpers to serve payment methods, open the sheet and dialog, tap rows and type
 * into fields. Tests set the fake backend's switches (providerAuthorizes, threeDSecure, custom
 * routes) before paying. They then wait with runUntil for an error, popup, prompt or started
 * activity, and compare the backend's recorded calls, payments and orders. Shared static state is
 * reset after each test or in finally blocks, so no test sees another's settings: resumeData, the
 * biometric shadow, ThreeDSecureClient.verifies and GooglePayComponent.PROVIDER.available.
 */
package app.checkout

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.checkout.payment.PaymentViewModel
import backend.Backend
import android.net.Uri
import com.adyen.checkout.components.ComponentError
import com.adyen.checkout.card.CardView
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import settings.SettingsStore
import com.braintreepayments.api.ThreeDSecureClient
import testing.CheckoutScreen
import testing.runUntil

/** The payment dialog's pay buttons, redirects, saved-card offer and unconfirmed-payment popup, from the item screen. */
@RunWith(RobolectricTestRunner::class)
class PaymentDialogJobsTest : CheckoutScreen() {
    /**
     * Both values are static, so without this reset the next test in the process would start with
     * this test's resume data and biometric setup.
     */
    @After
    fun tearDown() {
        PaymentViewModel.resumeData = null
        ShadowBiometricManager.reset()
    }

    /** The sheet at its payment step; the server reserves order o9 and offers [methods] (provider to type). */
    private fun paymentStep(vararg methods: Pair<String, String>) = serve(*methods).let { openPaymentStep() }

    /**
     * isShown is true only when the view and every ancestor are visible and attached, so it works
     * as the wait condition for an error text appearing.
     */
    private fun shown(dialog: CheckoutPaymentFragment, id: Int) = dialog.requireView().findViewById<View>(id).isShown

    /** The saved card's dialog, from the sheet's saved-card row and Pay. */
    private fun savedCardDialog() = paymentStep().also { tapRow(it, 1) }.requireView().findViewById<View>(R.id.btnPay).performClick().let { dialog() }

    /**
     * Searches every view the shadow window manager holds, which includes popup windows, for the
     * first one having this id; firstNotNullOf throws NoSuchElementException when none has it.
     */
    private fun popupButton(id: Int) = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.firstNotNullOf { it.findViewById<View>(id) }

    /**
     * Waits until some activity start has been recorded, then takes it off the shadow's queue, so
     * each call consumes one start and a second call waits for the next one.
     */
    private fun startedActivity(): Intent {
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun newCardTypedGoesThrough3DSecureToTheBackendsAnswer() {
        val dialog = openDialog(paymentStep(), 2)
        // Pay stays disabled before anything is typed into the new-card form.
        assertFalse(dialog.requireView().findViewById<View>(R.id.btnPay).isEnabled)
        // With the backend's defaults the flow goes through the 3-D Secure step and ends at the
        // error, as the assertions below show.
        typeAndPay(dialog, "4111 1111 1111 1111", "12/30", "737")
        runUntil { shown(dialog, R.id.tvError) }
        // Only pay and authorization calls are compared, in order. The payment id is read from the
        // single payment the backend recorded, so exactly one must exist.
        assertEquals(listOf("/api/order/v6/o9/pay", "/api/payment/v3/${backend.payments.keys.single()}/additionalAuthorization"),
            backend.calls.filter { it.endsWith("/pay") || it.endsWith("Authorization") })
        assertEquals("NOT_AUTHORIZED", backend.payments.values.single()["failureReason"].asString)
    }

    @Test
    fun aFailedPayCallShowsTheError() {
        // Routing the pay endpoint to a 500 status makes the order's pay call fail, and the dialog
        // must still reach its error text.
        backend.route("/api/order/v6/{orderId}/pay") { _, _ -> throw Backend.Status(500) }
        val dialog = openDialog(paymentStep(), 2)
        typeAndPay(dialog, "4111 1111 1111 1111", "12/30", "737")
        runUntil { shown(dialog, R.id.tvError) }
    }

    @Test
    fun savedCardPaysWithItsIdentifierAndIsStoredWithoutTheSaveBox() {
        val dialog = savedCardDialog()
        // The saved card's form takes only one value here, the security code.
        typeAndPay(dialog, "737")
        runUntil { shown(dialog, R.id.tvError) }
        // storeCard is true on the recorded payment although this test never touches the save box.
        assertTrue(backend.payments.values.single()["storeCard"].asBoolean)
        assertEquals("FAILED", backend.payments.values.single()["state"].asString)
    }

    @Test
    fun eachAdyenMethodPaysWhatWasTypedOrChosen() {
        // Each pass clears the recorded payments, so single() below sees only this type's payment,
        // then opens a fresh payment step.
        for (type in listOf("BLIK", "IDEAL", "MBWAY", "BCMCCARD", "DOTPAY")) {
            backend.payments.clear()
            tapRow(paymentStep("ADYEN" to type), 0)
            val dialog = dialog()
            // The box is ticked for every type, so the storeCard assertion shows which payment
            // actions keep it.
            dialog.requireView().findViewById<CheckBox>(R.id.saveCardBox).isChecked = true
            // The ?. call clicks the choice tagged b1 only when this type's form has one; forms
            // without it skip the click.
            dialog.requireView().findViewWithTag<View>("b1")?.performClick()
            typeAndPay(dialog, "123 456 789 012")
            // Waits for the backend to record the payment before its fields are read.
            runUntil { backend.payments.isNotEmpty() }
            val payment = backend.payments.values.single()
            assertEquals(type, payment["paymentType"].asString)
            // Only the generic card action keeps the save-card box; the others never store.
            assertEquals(type == "BCMCCARD", payment["storeCard"].asBoolean)
            // Dotpay's observer also shows the title and price.
            assertEquals(type == "DOTPAY", dialog.requireView().findViewById<TextView>(R.id.tvPaymentDetails).text.isNotEmpty())
        }
    }

    /** iDEAL's bank chosen in the dialog the sheet opened, paid, and the bank's page left for [host], the screen that the return URL opens. */
    private fun redirectBack(sheet: EmbeddedCheckoutFragment, host: Class<*>) {
        val dialog = openDialog(sheet, 0)
        dialog.requireView().findViewWithTag<View>("b1").performClick()
        typeAndPay(dialog)
        // Paying iDEAL starts a VIEW intent for the bank's page; its data URI is reused as the
        // return link the test sends back.
        val redirect = startedActivity()
        assertEquals(Intent.ACTION_VIEW, redirect.action)
        val back = Intent(Intent.ACTION_VIEW, redirect.data)
        // Resolving the return link through the package manager checks which activity claims it,
        // so the right screen receives the redirect result.
        assertEquals(host.name, activity.packageManager.resolveActivity(back, 0)!!.activityInfo.name)
        // Delivers the return intent to the open screen as the bank's page would; the redirect
        // result must then reach additional authorization exactly once.
        screen.newIntent(back)
        runUntil { shown(dialog, R.id.tvError) }
        assertEquals(1, backend.calls.count { it.endsWith("/additionalAuthorization") })
    }

    @Test
    fun redirectReturnsToTheItemScreenAndSendsItsResult() = redirectBack(paymentStep("ADYEN" to "IDEAL"), ItemViewActivity::class.java)

    @Test
    fun donationRedirectReturnsToTheDonationScreen() {
        serve("ADYEN" to "IDEAL")
        // Opens the sheet from the donation screen for item i4 with its positive button and
        // continues to the payment step, then reuses the shared redirect flow.
        redirectBack(openSheet(DonationActivity::class.java, "i4", R.id.btnPositive).also { click(it, R.id.btnContinue) }, DonationActivity::class.java)
    }

    /** BLIK's code typed and paid in the dialog the sheet opened. */
    private fun payWithBlik() = openDialog(paymentStep("ADYEN" to "BLIK"), 0).also { typeAndPay(it, "777123") }

    @Test
    fun blikWaitsForTheBankAppUntilItAnswers() {
        val dialog = payWithBlik()
        // Calling idle() inside the condition lets queued main-thread work run between checks
        // until the error shows.
        runUntil { idle(); shown(dialog, R.id.tvError) }
        // The wait for the bank app named BLIK, closed by the answer (its animation runs the clock, so it is read among the dialogs shown).
        val wait = ShadowDialog.getShownDialogs().firstNotNullOf { it.findViewById<TextView>(R.id.descriptionMiddle) }
        assertEquals("Finish your payment in BLIK.", wait.text.toString())
        // The wait dialog is still found among the shown dialogs but is hidden once the answer has
        // arrived.
        assertFalse(wait.isShown)
        assertEquals("NOT_AUTHORIZED", backend.payments.values.single()["failureReason"].asString)
    }

    @Test
    fun cancellingTheWaitAbortsTheOrder() {
        // The bank app has not answered yet.
        backend.route("/api/payment/v3/{paymentId}") { _, _ -> backend.payments.values.single() }
        payWithBlik()
        // The cancel button can only be used once the WaitForThirdParty fragment has resumed and
        // its view exists.
        runUntil { activity.supportFragmentManager.findFragmentByTag("WaitForThirdParty")?.isResumed == true }
        activity.supportFragmentManager.findFragmentByTag("WaitForThirdParty")!!.requireView().findViewById<View>(R.id.btnCancel).performClick()
        // Cancelling first shows a popup, and its negative button is the one that leads to the
        // abort checked below.
        popupButton(R.id.btnNegative).performClick()
        // Waits for a window whose title is the order-canceled text before the backend's order
        // state is read.
        runUntil { Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.any { it.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == activity.getString(R.string.order_has_been_canceled_popup_title) } }
        // The order o9 that the sheet reserved ends ABORTED on the backend.
        assertEquals("ABORTED", backend.orders["o9"]!!["state"].asString)
    }

    @Test
    fun paidDonationGoesOnToItsThanks() {
        // With providerAuthorizes set, the backend authorizes the payment, so the flow goes past
        // the dialog to the thanks screen.
        backend.providerAuthorizes = true
        // The donation sheet is continued to its payment step, then row 1 is tapped, the same row
        // savedCardDialog uses.
        val sheet = openSheet(DonationActivity::class.java, "i4", R.id.btnPositive).also { click(it, R.id.btnContinue); tapRow(it, 1) }
        sheet.requireView().findViewById<View>(R.id.btnPay).performClick()
        typeAndPay(dialog(), "737")
        assertEquals(DonationSuccessActivity::class.java.name, startedActivity().component!!.className)
    }

    @Test
    fun paidOrderGoesOnToThePostPurchaseScreens() {
        backend.providerAuthorizes = true
        typeAndPay(savedCardDialog(), "737")
        val success = startedActivity()
        assertEquals(PurchaseSuccessActivity::class.java.name, success.component!!.className)
        // The recorded success intent is replayed into a real PurchaseSuccessActivity, so that
        // screen's own button can be clicked.
        val thanks = Robolectric.buildActivity(PurchaseSuccessActivity::class.java, success).setup().get()
        thanks.findViewById<View>(R.id.btnPositive).performClick()
        val next = shadowOf(thanks).nextStartedActivity
        assertEquals(PhoneExplanationActivity::class.java.name, next.component!!.className)
        // The next screen receives the order id o9 under RECEIPT_ID.
        assertEquals("o9", next.getStringExtra("RECEIPT_ID"))
    }

    @Test
    fun extraDetailsAfterRedirectUseTheLastPaymentUnderTwelveMinutesOld() {
        tapRow(paymentStep("ADYEN" to "IDEAL"), 0)
        val dialog = dialog()
        // Seeds payment p1 for order o9 in the state a redirect leaves behind, waiting for
        // additional authorization.
        backend.payments["p1"] = JsonObject().apply {
            addProperty("paymentId", "p1"); addProperty("orderId", "o9"); addProperty("paymentProvider", "ADYEN"); addProperty("state", "ADDITIONAL_AUTHORIZATION_REQUIRED")
        }
        // Records p1 as the last payment, stamped 13 minutes ago, one minute past the limit named
        // in the test. The first return is therefore refused with the generic error toast and no
        // authorization call.
        SettingsStore.sharedPreferences.edit().putString("lastPaymentId", "p1").putLong("lastPaymentAt", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(13)).apply()
        val back = Intent(Intent.ACTION_VIEW, Uri.parse("adyencheckout://itemview.example?redirectResult=r1"))
        screen.newIntent(back)
        assertEquals(dialog.getString(R.string.generic_err_undefined_error), ShadowToast.getTextOfLatestToast())

        backend.providerAuthorizes = true
        // Recording p1 again through setLastPayment makes the second return go through: it opens
        // the screen for o9 and sends exactly one authorization for p1.
        SettingsStore.setLastPayment("p1")
        screen.newIntent(back)
        assertEquals("o9", startedActivity().getStringExtra("orderId"))
        // The dialog's view model takes over p1 as its payment id after the return.
        assertEquals("p1", dialog.paymentViewModel.paymentId)
        assertEquals(1, backend.calls.count { it == "/api/payment/v3/p1/additionalAuthorization" })
    }

    @Test
    fun redirectToAppFailedFollowsThePaymentUp() {
        val dialog = openDialog(paymentStep("ADYEN" to "IDEAL"), 0)
        dialog.requireView().findViewWithTag<View>("b1").performClick()
        typeAndPay(dialog)
        assertEquals(Intent.ACTION_VIEW, startedActivity().action)
        // While the bank's page is open the dialog reports isRedirecting, and the settings store
        // keeps this payment's id for a later return.
        assertTrue(dialog.isRedirecting)
        val payment = backend.payments.values.single()
        assertEquals(payment["paymentId"].asString, SettingsStore.getLastPayment().paymentId)

        // Marks the payment AUTHORIZED on the backend before the failure is reported, so the
        // follow-up finds it paid.
        payment.addProperty("state", "AUTHORIZED")
        // Posting this component error makes the dialog check the payment and go to the success
        // screen, after which isRedirecting is false.
        dialog.componentErrors.value = ComponentError("Redirect to app failed.")
        idle()
        assertEquals(PurchaseSuccessActivity::class.java.name, startedActivity().component!!.className)
        assertFalse(dialog.isRedirecting)
    }

    /** A new card typed and paid without a 3-D Secure step, its box set to [save]; the order is confirmed within [timeoutMillis]. */
    private fun payNewCard(save: Boolean, timeoutMillis: Long = 5000): CheckoutPaymentFragment {
        // With 3-D Secure off and authorization on, a new card is paid in one call with no extra
        // step.
        backend.threeDSecure = false
        backend.providerAuthorizes = true
        tapRow(paymentStep(), 2)
        val dialog = dialog()
        // Sets how long the dialog waits for confirmation; the unconfirmed-payment tests pass 0 so
        // the wait gives up at once.
        dialog.timeoutMillis = timeoutMillis
        dialog.requireView().findViewById<CheckBox>(R.id.saveCardBox).isChecked = save
        // Card number and expiry are typed without separators here, unlike the 3-D Secure test.
        typeAndPay(dialog, "4111111111111111", "1230", "737")
        return dialog
    }

    /** A new card paid and saved on a device with biometrics; the user answers the offer with [button]. Returns the saved card's identifier. */
    private fun answerBiometricsOffer(button: Int): String {
        // The biometric shadow must report a strong authenticator for the offer to appear;
        // tearDown resets these settings.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true); setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        val dialog = payNewCard(save = true)
        // Waits until the dialog's cancel button is disabled before answering the offer popup.
        runUntil { !dialog.requireView().findViewById<View>(R.id.btnCancel).isEnabled }
        popupButton(button).performClick()
        // savedCard on the recorded payment is the identifier the test later looks for in the
        // settings store.
        return backend.payments.values.single()["savedCard"].asString
    }

    /** The card saved with biometrics on one purchase (its secret kept under a new key), chosen on the next: its row, Pay, and the biometric prompt. */
    private fun fingerprintPrompt() {
        val saved = answerBiometricsOffer(R.id.btnPositive)
        assertEquals(PurchaseSuccessActivity::class.java.name, startedActivity().component!!.className)
        assertTrue(saved in SettingsStore.getCardIdentifiers())
        // Clears the first purchase and turns 3-D Secure back on, so a later payment that skips it
        // must be the saved card's.
        backend.payments.clear()
        backend.threeDSecure = true
        // Opens a fresh payment step and taps row 2 before Pay.
        val sheet = openPaymentStep().also { tapRow(it, 2) }
        sheet.requireView().findViewById<View>(R.id.btnPay).performClick()
        // Waits for the shadow biometric prompt rather than for the dialog.
        runUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
    }

    @Test
    fun theFingerprintPaysWithTheSavedCard() {
        fingerprintPrompt()
        // A successful biometric session pays without a dialog and goes straight to the success
        // screen.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertEquals(PurchaseSuccessActivity::class.java.name, startedActivity().component!!.className)
        // A new card would have needed 3-D Secure: the backend took the payment as the saved card's.
        assertEquals("AUTHORIZED", backend.payments.values.single()["state"].asString)
        // No additional-authorization call was made for this payment.
        assertFalse(backend.calls.any { it.endsWith("additionalAuthorization") })
    }

    @Test
    fun noThanksOnTheFingerprintPromptShowsTheSavedCardsForm() {
        fingerprintPrompt()
        // Ending the session with the negative-button error is how declining the prompt is
        // simulated.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_NEGATIVE_BUTTON, "No, thanks")
        // The saved card's form: its last digits shown and locked, the security code to type.
        runUntil { (dialog().requireView().findViewById<android.view.ViewGroup>(R.id.paymentUis).getChildAt(0) as? CardView)?.cardNumberEditText?.run { !isEnabled && text.toString() == "•••• 1111" } == true }
    }

    @Test
    fun savedCardOffersBiometricsAndIsRememberedWithout() {
        answerBiometricsOffer(R.id.btnNegative)
        // Declining the offer leaves exactly this card in the list of cards stored without
        // biometrics.
        assertEquals(listOf(backend.payments.values.single()["savedCard"].asString), SettingsStore.storedCardsNoBio())
        val intent = startedActivity()
        assertEquals("o9", intent.getStringExtra("orderId"))
        // The success intent carries the order id and paymentSaved set to true.
        assertTrue(intent.getBooleanExtra("paymentSaved", false))
    }

    @Test
    fun unconfirmedPaymentOffersTheOrderStatus() {
        // A zero timeout makes confirmation give up immediately, so the unconfirmed-payment popup
        // appears.
        payNewCard(save = false, timeoutMillis = 0)
        runUntil { Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.any { it.findViewById<View>(R.id.btnPositive) != null } }
        // The popup's positive button opens the success screen for o9.
        popupButton(R.id.btnPositive).performClick()
        val intent = startedActivity()
        assertEquals(PurchaseSuccessActivity::class.java.name, intent.component!!.className)
        assertEquals("o9", intent.getStringExtra("orderId"))
    }

    @Test
    fun unconfirmedPaymentGoesHome() {
        payNewCard(save = false, timeoutMillis = 0)
        runUntil { Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.any { it.findViewById<View>(R.id.btnNegative) != null } }
        // The negative button starts the main screen and finishes the current one.
        popupButton(R.id.btnNegative).performClick()
        assertEquals(MainActivity::class.java.name, startedActivity().component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun braintreeCardPassing3DSecurePaysWithItsNonce() {
        // The static switch makes the 3-D Secure client verify the card; finally turns it off
        // again even when an assertion fails.
        ThreeDSecureClient.verifies = true
        try {
            // Braintree's credit card is served alone, so row 0 of the payment step opens its
            // dialog.
            val dialog = serve("BRAINTREE" to "CREDITCARD").let { openDialog(openPaymentStep(), 0) }
            dialog.requireView().findViewById<View>(R.id.btnPay).performClick()
            runUntil { backend.payments.isNotEmpty() }
            assertEquals("BRAINTREE", backend.payments.values.single()["paymentProvider"].asString)
        } finally {
            ThreeDSecureClient.verifies = false
        }
    }

    @Test
    fun googlePayWalletClosedPaysNothingAndItsAnswerPaysTheOrder() {
        // Google Pay is marked available for this test only; finally restores the default.
        GooglePayComponent.PROVIDER.available = true
        try {
            backend.providerAuthorizes = true
            val dialog = openDialog(paymentStep("ADYEN" to "GOOGLEPAY"), 0)
            val wallet = startedActivity()
            assertEquals(GooglePayComponent.ACTION_LOAD_PAYMENT_DATA, wallet.action)
            // A cancelled wallet result leaves the dialog added and creates no payment.
            shadowOf(activity).receiveResult(wallet, Activity.RESULT_CANCELED, null)
            idle()
            assertTrue(backend.payments.isEmpty() && dialog.isAdded)
            // An OK result with an empty intent then pays with GOOGLEPAY and opens the screen for
            // o9.
            shadowOf(activity).receiveResult(wallet, Activity.RESULT_OK, Intent())
            assertEquals("o9", startedActivity().getStringExtra("orderId"))
            assertEquals("GOOGLEPAY", backend.payments.values.single()["paymentType"].asString)
        } finally {
            GooglePayComponent.PROVIDER.available = false
        }
    }
}
