/*
 * Loads the user's payment methods from the server and publishes the list on the view model's
 * LiveData. A 401 gets one retry after a token refresh. Any other failure leaves the current value
 * in place, and so does a response without a list.
 */
package app.payment.detail

import app.auth.HttpErrorUtils
import app.auth.TokenRepository
import app.network.ApiClient
import app.network.ApiService
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest

internal class PaymentMethodsCoroutine(
    private val viewModel: PaymentMethodsViewModel,
    private val request: PaymentMethodsRequest
) {
    suspend fun run() {
        try {
            TokenRepository.ensureToken()
            val response = try {
                api().getPaymentMethods(request)
            } catch (exception: Exception) {
                // A 401 is retried once if the token could be refreshed
                if (HttpErrorUtils.hasStatusCode(exception, 401) && TokenRepository.refreshToken()) {
                    api().getPaymentMethods(request)
                } else {
                    throw exception
                }
            }
            // A null list is skipped, so observers keep the previously shown methods instead of
            // receiving null.
            response.paymentMethods?.let {
                // setValue requires the main thread, so run must be called from a main-thread
                // coroutine.
                viewModel.paymentMethodsLiveData.setValue(it)
            }
        } catch (ignored: Exception) {
            // Errors are ignored; the payment methods stay unchanged.
        }
    }

    /**
     * The client is built on first use and kept in ApiClient.instance for later requests.
     */
    private fun api(): ApiService {
        val client = ApiClient.instance ?: run {
            ApiClient(true, true).also { ApiClient.instance = it }
        }
        return client.api
    }
}
