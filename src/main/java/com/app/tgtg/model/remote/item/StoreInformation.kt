package com.app.tgtg.model.remote.item

/** A store; an item carries its own store's. */
data class StoreInformation(
    val storeId: String? = null,
    val storeName: String? = null,
    val storeNameAndBranch: String? = null,
)
