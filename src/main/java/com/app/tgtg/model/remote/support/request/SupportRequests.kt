/*
 * Support message bodies: a business one carries an email, a consumer one an order id.
 */
package com.app.tgtg.model.remote.support.request

data class BusinessSupportRequest(val email: String? = null, val message: String? = null)

data class ConsumerSupportRequest(val orderId: String? = null, val message: String? = null)
