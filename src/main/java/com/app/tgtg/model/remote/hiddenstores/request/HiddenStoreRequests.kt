/*
 * Bodies of the hidden-store calls: a code to unlock a store, and a store id to remove one.
 */
package com.app.tgtg.model.remote.hiddenstores.request

data class UnlockHiddenStoreRequest(val code: String? = null)

data class RemoveHiddenStoreRequest(val storeId: String? = null)
