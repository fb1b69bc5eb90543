/*
 * Holds the state for the saved payment methods screen and starts loading and card deletion in
 * viewModelScope. It hands itself to PaymentMethodsCoroutine and DeleteCardCoroutine, and those
 * launched jobs are cancelled when the view model is cleared.
 */
package app.payment.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.event.SingleLiveEvent
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import java.util.ArrayList
import kotlinx.coroutines.launch

class PaymentMethodsViewModel(application: Application) : AndroidViewModel(application) {

    private val paymentMethodsModel = ArrayList<PaymentMethods>()

    val selectedCards by lazy {
        MutableLiveData<Any>()
    }

    val resultEvent by lazy {
        SingleLiveEvent<Pair<Boolean, Int>>()
    }

    val statusEvent by lazy {
        SingleLiveEvent<Pair<Boolean, Int>>()
    }

    /**
     * Exposed below through paymentMethodsLiveData as the same mutable instance, so outside code
     * can also set values on it.
     */
    private val paymentMethodList = MutableLiveData<ArrayList<PaymentMethods>>()
    val paymentMethodsLiveData: MutableLiveData<ArrayList<PaymentMethods>>
        get() = paymentMethodList

    fun loadPaymentMethods() {
        // Each call launches a new coroutine, and earlier loads still running are neither
        // cancelled nor merged.
        viewModelScope.launch { PaymentMethodsCoroutine(this@PaymentMethodsViewModel, PaymentMethodsRequest()).run() }
    }

    fun deleteCard(isPrimary: Boolean, position: Int, request: DeleteCardRequest) {
        viewModelScope.launch { DeleteCardCoroutine(isPrimary, this@PaymentMethodsViewModel, position, request).run() }
    }
}
