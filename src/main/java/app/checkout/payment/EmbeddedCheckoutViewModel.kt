package app.checkout.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.PaymentMethodsReponse
import kotlinx.coroutines.launch

/** The checkout sheet's data: the item, the payment methods offered for it and the saved cards. */
class EmbeddedCheckoutViewModel : ViewModel() {
    lateinit var item: Item
    var paymentMethodsResponse: PaymentMethodsReponse? = null
    var braintreeToken: String? = null
    val biometrics by lazy { KeyStoreManager() }

    val paymentTypesEvent = MutableLiveData<List<PaymentType>>()
    val loadedEvent = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<Throwable>()
    /** (success, list position) of a card deletion. */
    val cardDeleteEvent = MutableLiveData<Pair<Boolean, Int>>()

    fun buildPaymentMethodsRequest() = PaymentMethodsRequest()

    suspend fun fetchItem(itemId: String): Item = api.getItem(itemId, ItemRequest())

    fun loadPaymentMethods() {
        viewModelScope.launch { fetchPaymentMethods() }
    }

    fun deleteSavedCard(paymentMethods: PaymentMethods, position: Int) {
        viewModelScope.launch { deleteCard(paymentMethods, position) }
    }

    fun refreshItem() {
        viewModelScope.launch { updateItem(item.information.itemId) }
    }

    /** The order reserved for the item, once the user pays. */
    var orderId: String? = null
    /** The most units one order may hold. */
    var purchaseLimit = 1
    @JvmField var selectedMethod: PaymentMethods? = null
    var currentStep = 1

    fun orderId() = orderId
    fun maxQuantity() = purchaseLimit
    fun getPaymentMethodsList(): List<PaymentMethods> = paymentMethodsResponse?.paymentMethods.orEmpty()
    fun selectPaymentMethod(paymentMethods: PaymentMethods) { selectedMethod = paymentMethods }
    fun setSelectedMethod(paymentMethods: PaymentMethods?) { selectedMethod = paymentMethods }

    /** A saved method picked from the list at [index]: it is the one paid with, and payment may go on. */
    suspend fun selectStoredPaymentMethod(paymentMethods: PaymentMethods, index: Int) {
        selectedMethod = paymentMethods
        paymentReady.value = index >= 0
    }

    /** Whether payment can go on with the selected (or first) method. */
    val paymentReady = MutableLiveData<Boolean>()
}
