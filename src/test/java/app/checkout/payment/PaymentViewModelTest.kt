/*
 * Tests PaymentViewModel directly against the rule's backend, waiting on resultLiveData for the
 * state each path ends in. It covers paying with a biometrically unlocked saved card and with a
 * stored Bancontact card, and falling back to the stored-card state when no secret exists. It also
 * covers a resumed payment that times out, and resuming a 3-D Secure payment from the static
 * resumeData, then completing it with a retried payload. resumeData is static, so setUp clears it
 * before each test.
 */
package app.checkout.payment

import android.app.Application
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.viewModelScope
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import java.security.KeyPairGenerator
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.BackendRule
import testing.runUntil

@RunWith(RobolectricTestRunner::class)
class PaymentViewModelTest {
    @get:Rule
    val server = BackendRule("u1")
    private val backend get() = server.backend
    private val app: Application = RuntimeEnvironment.getApplication()
    private val newCard = PaymentMethods("ADYEN", "adyenPaymentMethod", PaymentType.CREDITCARD)

    @Before
    fun setUp() {
        PaymentViewModel.resumeData = null
    }

    /**
     * Every view model here is for order o2 and user u1; the true flag and the empty string are
     * passed as they stand.
     */
    private fun viewModel() = PaymentViewModel(app, "o2", true, "", "u1")

    private fun payload(type: PaymentType) = AuthorizationPayload(null, null, false, type.name, "adyenAuthorizationPayload", "{}")

    /** Runs the main looper until the view model has posted a state of type [T]. */
    private inline fun <reified T> PaymentViewModel.awaitState(): T {
        // runUntil keeps polling until the state has type T, so states of other types posted
        // earlier are skipped and the cast cannot fail.
        runUntil { resultLiveData.value is T }
        return resultLiveData.value as T
    }

    @Test
    fun payWithBiometricsAndWithAStoredBancontactCard() {
        backend.providerAuthorizes = true
        // The secret saved for card-1 is the card data encrypted with this pair's public key and
        // Base64 encoded; the same pair is passed to payWithBiometrics.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, keys.public) }
        val secret = Base64.encodeToString(cipher.doFinal("card-data".toByteArray()), Base64.DEFAULT)
        runBlocking { LocalDatabase.getDatabase(app).paymentStore().saveSecret("card-1", secret) }
        val card = PaymentMethods("ADYEN", "adyenSavedPaymentMethod", PaymentType.CREDITCARD, "card-1")

        val vm = viewModel()
        // The call is launched in the view model's own scope, and the result is read from its live
        // data.
        vm.viewModelScope.launch { vm.payWithBiometrics(card, keys, "visa", "o2", 5000) }
        assertEquals("o2", vm.awaitState<CheckoutState.OrderPaid>().orderId)

        // Clears o2's state on the backend before a second view model pays the same order; both
        // payments must end AUTHORIZED.
        backend.orders["o2"]!!.remove("state")
        val bcmc = viewModel()
        bcmc.payWithStoredBancontactCard(card.copy(paymentType = PaymentType.BCMCCARD))
        assertEquals("o2", bcmc.awaitState<CheckoutState.OrderPaid>().orderId)
        assertEquals(2, backend.payments.values.count { it["state"].asString == "AUTHORIZED" })
    }

    @Test
    fun biometricPayWithoutAStoredSecretShowsTheCardInstead() {
        val vm = viewModel()
        val card = PaymentMethods("ADYEN", "adyenSavedPaymentMethod", PaymentType.CREDITCARD, "unknown-card")
        vm.viewModelScope.launch { vm.payWithBiometrics(card, KeyPairGenerator.getInstance("RSA").genKeyPair(), "visa", "o2", 5000) }
        // With no secret stored for unknown-card, the state shows that card and no payment is
        // sent.
        assertEquals("unknown-card", vm.awaitState<StoredCardState>().storedPaymentMethod.id)
        assertTrue(backend.payments.isEmpty())
    }

    @Test
    fun aResumedPaymentWhoseStatusCannotBeReadStopsAtTheTimeout() {
        // A zero timeout and a payment id the backend does not know make the resumed flow give up
        // and return to IdleState; each check advances the looper by one second.
        val vm = viewModel().apply { paymentTimeoutMillis = 0 }
        vm.savePaymentResumeData(0, newCard, "o2", "unknown-payment", "i2", false)
        vm.resumePaymentFlow()
        runUntil {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            vm.resultLiveData.value is IdleState
        }
    }

    @Test
    fun resumedPaymentAsksForThreeDSecureAndTheRetriedPayloadCompletesIt() {
        val first = viewModel()
        first.startPayment(payload(PaymentType.CREDITCARD), newCard, "app://return", 5000)
        val paymentId = first.awaitState<ThreeDSecureState>().threeDSecureObject.paymentId
        // Starting a payment records resume data but leaves isResumeDataSaved false; it turns true
        // once a second view model resumes from that data.
        assertEquals(false, PaymentViewModel.resumeData!!.isResumeDataSaved)

        val resumed = viewModel()
        resumed.resumePaymentFlow()
        assertEquals(paymentId, resumed.awaitState<ThreeDSecureState>().threeDSecureObject.paymentId)
        assertEquals(true, PaymentViewModel.resumeData!!.isResumeDataSaved)

        backend.providerAuthorizes = true
        // retryAuthPayload is launched in the resumed model's scope, and the test polls until its
        // job completes, advancing the looper half a second on each check.
        val retried = resumed.viewModelScope.launch { retryAuthPayload(resumed, "o2", paymentId, payload(PaymentType.CREDITCARD)) }
        runUntil {
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            retried.isCompleted
        }
        assertEquals("o2", resumed.awaitState<CheckoutState.OrderPaid>().orderId)
        // canSendAdditionalAuth is true after the order has been paid.
        assertTrue(resumed.canSendAdditionalAuth)
    }
}
