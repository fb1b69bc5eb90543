package app.checkout.payment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.adyen.checkout.components.status.model.StatusResponse
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.components.model.payments.response.AwaitAction
import com.adyen.checkout.components.model.payments.response.QrCodeAction
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.ThreeDSecureObject
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import java.security.KeyPair
import javax.crypto.Cipher
import android.util.Base64
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import resume.FlowData

/**
 * Pays order [orderId]: authorizes it with the server, follows the payment and the order to their
 * end and reports each step on [resultLiveData].
 */
class PaymentViewModel(
    application: Application,
    orderId: String,
    private val isNewPayment: Boolean,
    private val accessToken: String,
    private val userId: String
) : AndroidViewModel(application) {
    val orderId: String? = orderId
    val repository = PaymentRepository()
    val localDatabase by lazy { LocalDatabase.getDatabase(application) }
    val keyStoreManager by lazy { KeyStoreManager() }

    /** The cipher that opens a card's secret stored for biometric pay. */
    val getCipher get() = CipherHolder(Cipher.getInstance("RSA/ECB/PKCS1Padding"))

    class CipherHolder(val cipher: Cipher)

    @JvmField var paymentId: String? = null
    @JvmField var storePaymentCard = false
    @JvmField var selectedPaymentMethods: PaymentMethods? = null
    @JvmField var referenceId: String? = null
    @JvmField var paymentJob: Job? = null
    @JvmField var statusPollingJob: Job? = null
    var returnUrl: String? = null
    var itemId = ""
    var amount = 0L
    var paymentTimeoutMillis = 60_000L
    var canSendAdditionalAuth = true
    var biometricsResponse: BiometricsResponse? = null

    val resultLiveData = MutableLiveData<CheckoutState>()

    /** The order id of a paid order whose card was stored, to offer biometric pay for it. */
    val storedCardLiveData = MutableLiveData<String>()

    /** The payment's state while its QR code is shown, for the QR code component. */
    val qrStatus = MutableLiveData<StatusResponse>()

    /** Asks for the payment's state each second until the shopper has paid or given up, then follows the order. */
    fun followQrCode() {
        val id = paymentId ?: return
        statusPollingJob = viewModelScope.launch {
            do {
                val state = runCatching { repository.getPaymentResponse(id).state }.getOrNull()
                qrStatus.value = StatusResponse(state?.name)
                delay(1000)
            } while (state == null || state == OrderState.ADDITIONAL_AUTHORIZATION_REQUIRED)
            if (checkPaymentStatus(id) && pollOrderStatus(orderId)) emitStoredCardResult(orderId!!)
        }
    }

    /** Biometric pay for saved card [cardIdentifier]: a new key of the keystore encrypts the card's secret, which the database keeps. */
    fun saveSecret(cardIdentifier: String) = MainScope().launch {
        val key = keyStoreManager.createKeyPair(cardIdentifier)
        val secret = getCipher.cipher.apply { init(Cipher.ENCRYPT_MODE, key.public) }.doFinal(cardIdentifier.toByteArray())
        localDatabase.paymentStore().saveSecret(cardIdentifier, Base64.encodeToString(secret, Base64.DEFAULT))
    }

    /** Pays with [payload]; redirects come back to [returnUrl] and the order is followed for [timeoutMillis]. */
    fun startPayment(payload: AuthorizationPayload, paymentMethods: PaymentMethods, returnUrl: String?, timeoutMillis: Long) {
        this.returnUrl = returnUrl
        paymentTimeoutMillis = timeoutMillis
        storePaymentCard = payload.storePaymentCard
        paymentJob = viewModelScope.launch { PayForOrderCoroutine(orderId!!, payload, paymentMethods, amount) }
    }

    suspend fun payWithBiometrics(paymentMethods: PaymentMethods, keyPair: KeyPair?, brand: String, orderId: String, timeoutMillis: Long) =
        PayWithBiometricsCoroutine(paymentMethods, keyPair, brand, orderId, timeoutMillis)

    fun payWithStoredBancontactCard(paymentMethods: PaymentMethods) {
        paymentJob = viewModelScope.launch { PayWithStoredBanContactCardCoroutine(paymentMethods, orderId!!, paymentTimeoutMillis) }
    }

    /** The saved card is paid for by entering it again. */
    fun payWithoutBiometrics(paymentMethods: PaymentMethods) = showPaymentMethod(paymentMethods)

    fun showPaymentMethod(paymentMethods: PaymentMethods) {
        resultLiveData.value = StoredCardState(StoredPaymentMethod(paymentMethods.cardIdentifier, paymentMethods.lastFourDigits))
    }

    /** Sends the provider's extra authorization data, then follows the payment; one retry after a failure. */
    fun sendAdditionalAuthPayload(paymentId: String, provider: String, payload: AuthorizationPayload) {
        if (!canSendAdditionalAuth) return
        paymentJob = viewModelScope.launch {
            try {
                val response = repository.sendAuthPayload(orderId!!, paymentId, payload.copy(paymentType = payload.paymentType ?: provider))
                if (checkPaymentStatus(response.paymentId!!) && pollOrderStatus(response.orderId)) emitStoredCardResult(response.orderId!!)
            } catch (e: Exception) {
                retryAuthPayload(this@PaymentViewModel, orderId!!, paymentId, payload)
            }
        }
    }

    /** Follows up the payment saved by [savePaymentResumeData], if any. */
    fun resumePaymentFlow() {
        val data = resumeData ?: return
        paymentId = data.paymentId
        statusPollingJob = viewModelScope.launch { ResumePaymentFlowCoroutine(data) }
    }

    fun resetPayment() {
        paymentJob?.cancel()
        statusPollingJob?.cancel()
        paymentId = null
        canSendAdditionalAuth = true
        resultLiveData.value = IdleState
    }

    fun savePaymentResumeData(amount: Long, methods: PaymentMethods, token: String, paymentId: String, itemId: String, isSaved: Boolean) {
        resumeData = FlowData(amount, methods, token, paymentId, itemId, isSaved)
    }

    /**
     * Whether the payment may go on. A failed or cancelled one is reported and ends here, and so does
     * one that needs the shopper's extra step (3-D Secure, a redirect, a QR code or the bank app), which is posted.
     */
    suspend fun checkPaymentStatus(paymentId: String): Boolean {
        val response = repository.getPaymentResponse(paymentId)
        resultLiveData.value = when (response.state) {
            OrderState.FAILED, OrderState.ABORTED -> PaymentFailedState(response.failureReason)
            OrderState.USER_ABORTED -> CancelledState
            OrderState.ADDITIONAL_AUTHORIZATION_REQUIRED -> {
                val payload = JSONObject(response.payload!!)
                when (Action.SERIALIZER.deserialize(payload).type) {
                    "threeDS2Challenge", "threeDS2Fingerprint" ->
                        ThreeDSecureState(ThreeDSecureObject(paymentId, response.payload, response.paymentProvider!!))
                    "qrCode" -> QrCodeState(QrCodeAction.SERIALIZER.deserialize(payload))
                    "await" -> AwaitState(AwaitAction(payload))
                    else -> ActionRequired(Action.SERIALIZER.deserialize(payload))
                }
            }
            else -> return true
        }
        return false
    }

    /** Asks for the order's state each second until it is paid (true), failed or out of time (false). */
    suspend fun pollOrderStatus(orderId: String?): Boolean {
        val end = System.currentTimeMillis() + paymentTimeoutMillis
        while (orderId != null && System.currentTimeMillis() < end) {
            when (repository.getOrderStatus(orderId).state) {
                OrderState.AUTHORIZED, OrderState.CAPTURED, OrderState.REDEEMED, OrderState.PAID -> return true
                OrderState.FAILED, OrderState.ABORTED, OrderState.USER_ABORTED -> break
                else -> delay(1000)
            }
        }
        resultLiveData.value = FailureState(null)
        return false
    }

    /** The order is paid: offer biometric pay when a card was stored, else go on to the order. */
    fun emitStoredCardResult(orderId: String) {
        resumeData = null
        if (biometricsResponse?.savedPaymentMethodIdentifier != null) storedCardLiveData.value = orderId
        else resultLiveData.value = CheckoutState.OrderPaid(orderId)
    }

    companion object {
        /** The payment in progress when the app left, kept for [resumePaymentFlow]. */
        var resumeData: FlowData? = null
    }

    /** PaymentMethodShowListener's case per payment type ordinal; 0 for none. */
    object PaymentTypeMapping {
        @JvmField val `$EnumSwitchMapping$0` = com.app.tgtg.model.remote.payment.PaymentType.values().map {
            when (it.name) {
                "CREDITCARD" -> 1; "BLIK" -> 2; "IDEAL" -> 3; "DOTPAY" -> 4; "PAYPAL" -> 6; "MBWAY" -> 10; "GOOGLEPAY" -> 12; "BCMCCARD" -> 13
                else -> 0
            }
        }.toIntArray()
    }
}
