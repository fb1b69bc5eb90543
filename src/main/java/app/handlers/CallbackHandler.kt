package app.handlers

import app.postpurchase.share.PurchaseSuccessViewModel
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer

/** The answer of a Facebook share; kind 4 is the purchase-success screen's: loading ends, a share counts as done. */
class CallbackHandler(val target: Any, val kind: Int) : FacebookCallback<Sharer.Result> {
    private val viewModel get() = target as PurchaseSuccessViewModel

    override fun onSuccess(result: Sharer.Result) {
        viewModel.loadingState.value = false
        viewModel.completionState.value = true
    }

    override fun onCancel() {
        viewModel.loadingState.value = false
    }

    override fun onError(error: FacebookException) {
        viewModel.loadingState.value = false
    }
}
