/*
 * Response shapes for payment methods, card deletion and biometrics; the methods response pairs
 * the saved methods with data for each provider, such as a Braintree token.
 */
package com.app.tgtg.model.remote.payment.response

import com.app.tgtg.model.remote.payment.PaymentMethods

data class PaymentMethodsReponse(
    val paymentMethods: ArrayList<PaymentMethods>? = null,
    val providerResponse: List<ProviderResponse>? = null,
)

data class ProviderResponse(val provider: String = "", val brainTreeToken: BrainTreeToken? = null)

data class BrainTreeToken(val token: String? = null)

/** [result] is "success" when the card was deleted. */
data class DeleteCardResponse(val result: String? = null)

data class BiometricsResponse(val savedPaymentMethodIdentifier: String? = null)
