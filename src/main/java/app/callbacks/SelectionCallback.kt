/*
 * Starts the Instagram story share: it casts the target to the purchase-success activity, sets its
 * view model's error and completion flags, runs ShareInstagramStory on the IO dispatcher and then
 * records the share.
 */
package app.callbacks

import app.postpurchase.share.ShareInstagramStory
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The Instagram story choice of a share sheet; kind 7 is the purchase-success screen's. */
class SelectionCallback(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // Throws ClassCastException when the target is any other type.
        val viewModel = (target as PurchaseSuccessActivity).getViewModel()
        viewModel.errorState.value = true
        viewModel.completionState.value = true
        viewModel.viewModelScope.launch(Dispatchers.IO, block = ShareInstagramStory(viewModel, null))
        viewModel.trackShareInitiated("Instagram")
    }
}
