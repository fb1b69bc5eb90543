/*
 * Creates PaymentMethodsViewModel with the given Application for a ViewModelProvider and rejects
 * any other requested class with IllegalArgumentException.
 */
package app.payment.detail

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PaymentDetailViewModelFactory(
    private val application: Application
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PaymentMethodsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PaymentMethodsViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
