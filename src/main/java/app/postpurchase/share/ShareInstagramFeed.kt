/*
 * Gets the feed image URI on the caller's dispatcher, then builds the Instagram feed intent and
 * posts it to shareIntentEvent on Main.
 */
package app.postpurchase.share

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.app.tgtg.R

internal suspend fun PurchaseSuccessViewModel.shareInstagramFeed() {
	val uri = shareHelper.getDrawableUri(R.drawable.insta_feed_clean)

	withContext(Dispatchers.Main) {
		shareIntentEvent.postValue(shareHelper.createInstagramFeedIntent(uri))
	}
}
