package com.app.tgtg.services.sharing

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer

/** Runs [onDone] when a Facebook share ends: shared, cancelled or failed. */
class ShareResultListener(private val onDone: () -> Unit) : FacebookCallback<Sharer.Result> {
    override fun onSuccess(result: Sharer.Result) = onDone()
    override fun onCancel() = onDone()
    override fun onError(error: FacebookException) = onDone()
}
