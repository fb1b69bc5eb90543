/*
 * Voucher request bodies; only adding a voucher carries data, its code.
 */
package com.app.tgtg.model.remote.voucher.request

data class AddVoucherRequest(val code: String = "")

class VoucherDetailRequest

class VoucherFilterRequest

class VoucherListRequest
