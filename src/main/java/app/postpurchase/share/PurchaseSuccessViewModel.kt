/*
 * Holds the share screen's state: event holders for loading, error, completion and share intents,
 * plus the helper that the share extensions in this package use. Those extensions read shareHelper
 * and post to shareIntentEvent, so shareHelper must be set before any of them runs, or the
 * lateinit read throws. trackShare only forwards to trackShareInitiated.
 */
package app.postpurchase.share

import android.content.Intent
import androidx.lifecycle.ViewModel
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.config.ConfigRepository
import app.event.SingleLiveEvent
import app.sharing.ShareHelper
import com.facebook.CallbackManager

class PurchaseSuccessViewModel : ViewModel() {

	var sharedMedia: String? = null
	var shareSource: String? = null

	lateinit var shareHelper: ShareHelper
	lateinit var configRepository: ConfigRepository

	/**
	 * Starts with one placeholder entry, and nothing in this class changes the list.
	 */
	var shareOptions: ArrayList<String> = arrayListOf("Nothing")

	@JvmField var loadingState = SingleLiveEvent<Boolean>()
	var shareIntentEvent = SingleLiveEvent<Intent>()
	@JvmField var errorState = SingleLiveEvent<Boolean>()
	@JvmField var completionState = SingleLiveEvent<Boolean>()

	/** The names the share buttons use: the helper (null until set), loading, started and intent. */
	val sharingHelper get() = if (::shareHelper.isInitialized) shareHelper else null
	val showLoading get() = loadingState
	val shareStarted get() = completionState
	val shareIntent get() = shareIntentEvent
	var facebookHandler: CallbackManager? = null
	var shareText: String? = null

	fun trackShare(media: String) = trackShareInitiated(media)

	fun trackShareInitiated(selectedMedia: String) {
		val shareType = "Post_Purchase"

		// Logs one sharing-initiated event with the fixed type Post_Purchase and the given media.
		Analytics.tracker.trackEvent(AnalyticsEvent.CORE_SHARING_INITIATED, hashMapOf(
			"Type" to shareType,
			"Media" to selectedMedia
		))
	}

}
