/*
 * Loads the payment options for the current item and publishes them to the screen. It waits for a
 * valid access token and requests the methods; on a 401 it retries once, but only if the token
 * refresh succeeds, and otherwise rethrows. The response is stored on the view model, and its
 * non-null payment types are collected. The first provider whose name contains BRAINTREE supplies
 * braintreeToken. Any throwable goes to errorEvent, and the loaded event is then skipped.
 */
package app.checkout.payment

import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.response.ProviderResponse
import app.network.TgtgApi
import app.auth.TokenRepository as AccessTokenManager
import app.auth.HttpErrorUtils.hasStatusCode as isHttpError

internal suspend fun EmbeddedCheckoutViewModel.fetchPaymentMethods() {
    try {
        AccessTokenManager.awaitValidToken()
        paymentMethodsResponse = try {
            TgtgApi.instance.api.getPaymentMethodsForItem(item.information.itemId, buildPaymentMethodsRequest())
        } catch (error: Exception) {
            //Retry once when the access token could be refreshed after a 401
            if (isHttpError(error, 401) && AccessTokenManager.refreshToken()) {
                TgtgApi.instance.api.getPaymentMethodsForItem(item.information.itemId, buildPaymentMethodsRequest())
            } else {
                throw error
            }
        }

        // Reads the property once into a local so that every later line sees the same value.
        val paymentMethodsResponse = paymentMethodsResponse
        //Get list of payment types
        val paymentTypes: MutableList<PaymentType> = ArrayList()
        val paymentMethods: MutableList<PaymentMethods>? = paymentMethodsResponse?.paymentMethods

        //Update payment options
        paymentMethods?.forEach {
            it.paymentType?.let {
                paymentTypes.add(it)
            }
        }

        val braintreeProviderResponse: ProviderResponse? = paymentMethodsResponse?.providerResponse?.firstOrNull {
            it.provider.contains("BRAINTREE")
        }

        braintreeToken = braintreeProviderResponse?.brainTreeToken?.token

        if (paymentTypes.isNotEmpty()) {
            paymentTypesEvent.postValue(paymentTypes)
        }

        //Set the progress and loading UI to false
        loadedEvent.postValue(true)
    } catch (error: Throwable) {
        errorEvent.value = error
    }
}
