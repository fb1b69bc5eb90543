/*
 * Gets a drawable URI on the caller's dispatcher, then builds the Snapchat intent and posts it to
 * shareIntentEvent on Main.
 */
package app.postpurchase.share

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.app.tgtg.R

internal suspend fun PurchaseSuccessViewModel.shareSnapChat() {
	val uri = shareHelper.getDrawableUri(R.drawable.insta_story_clean)

	withContext(Dispatchers.Main) {
		shareIntentEvent.postValue(shareHelper.createSnapchatIntent(uri))
	}
}
