/*
 * Support results: an empty reply, a refund choice for an order, and the ids of uploaded pictures.
 */
package com.app.tgtg.model.remote.support.response

class ConsumerSupportResponse

data class ConsumerRefundChoiceRequest(val orderId: String? = null, val refundChoice: String? = null)

data class SupportPictureUploadResponse(val fileIds: List<String> = emptyList())
