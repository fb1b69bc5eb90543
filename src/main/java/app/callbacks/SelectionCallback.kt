package app.callbacks

import app.postpurchase.share.ShareInstagramStory
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity

/** The Instagram story choice of a share sheet; kind 7 is the purchase-success screen's. */
class SelectionCallback(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        val viewModel = (target as PurchaseSuccessActivity).getViewModel()
        viewModel.errorState.value = true
        viewModel.completionState.value = true
        tl.e_2.c(xo.a.m(viewModel), tl.l0_2.c, 0, ShareInstagramStory(viewModel, null), 2, null)
        viewModel.trackShareInitiated("Instagram")
    }
}
