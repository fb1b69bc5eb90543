/*
 * Builds PaymentViewModel instances for the lifecycle library. Each instance gets the application,
 * order id, new-payment flag, access token and user id given when the factory is constructed.
 */
package app.checkout.payment

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(
    private val application: Application,
    private val orderId: String,
    private val isNewPayment: Boolean,
    private val accessToken: String,
    private val userId: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PaymentViewModel(
                application,
                orderId,
                isNewPayment,
                accessToken,
                userId
            ) as T
        }
        // Any requested class that PaymentViewModel cannot be assigned to is rejected here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
