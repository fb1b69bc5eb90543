/*
 * Request bodies for listing payment methods and for deleting a stored card.
 */
package com.app.tgtg.model.remote.payment.request

class PaymentMethodsRequest

data class DeleteCardRequest(val paymentProvider: String = "", val cardIdentifier: String? = null, val userId: String? = null)
