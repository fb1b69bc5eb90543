package com.app.tgtg.model.remote.voucher.response

/** Outcome of redeeming a voucher code; [voucherDetails] is set when [state] is OK. */
data class AddVoucherResponse(val state: State? = null, val voucherDetails: VoucherDetails? = null) {
    enum class State { OK, NOT_VALID, EXPIRED, NO_SEATS_LEFT, NO_ITEMS_LEFT_IN_CAMPAIGN, USER_NOT_ELIGIBLE }
}

data class VoucherDetails(val id: String = "", val name: String? = null)

data class VoucherList(val vouchers: List<VoucherDetails> = emptyList())

data class VoucherFilterResponse(val storeIds: List<String> = emptyList())
