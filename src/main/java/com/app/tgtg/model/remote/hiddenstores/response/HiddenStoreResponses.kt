package com.app.tgtg.model.remote.hiddenstores.response

/** [status] is "OK", "ALREADY_UNLOCKED" or a failure code. */
data class UnlockHiddenStoreResponse(val status: String = "")

data class RemoveHiddenStoreResponse(val status: String = "")
