/*
 * Wraps each post-purchase share action as a suspending block over a coroutine scope, so that a
 * launcher can run it while each call goes straight to the view model.
 */
package app.postpurchase.share

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The coroutine-block forms of the share extensions, as the share buttons launch them.

class ShareInstagramFeed(private val viewModel: PurchaseSuccessViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as the view model's feed share does.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.shareInstagramFeed()
}

class ShareInstagramStory(private val viewModel: PurchaseSuccessViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.shareInstagramStory()
}

class ShareSnapChat(private val viewModel: PurchaseSuccessViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.shareSnapChat()
}
