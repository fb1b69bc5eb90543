package app.trivia

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.event.SingleLiveEvent
import app.sharing.ShareHelper
import com.facebook.CallbackManager

/** The share view model of the trivia screen, which some callers name ShareableTriviaViewModel. */
typealias ShareableTriviaViewModel = TriviaShareViewModel

/** Builds the Snapchat intent for a picture. */
fun interface SnapChatIntentBuilder {
    fun build(image: Uri): Intent
}

/**
 * Shares the trivia picture: the screen sets [shareData] and [imageUri], the share buttons put the
 * intent to start into [shareIntent], and [trackShare] records the chosen app.
 */
class TriviaShareViewModel : ViewModel() {

    var shareData: ShareHelper? = null
    var imageUri: Uri? = null
    var callbackManager: CallbackManager? = null
    var snapChatIntentBuilder: SnapChatIntentBuilder? = null

    val isSharing = MutableLiveData<Boolean>()
    val shareIntent = SingleLiveEvent<Intent>()
    val shareIntentEvent get() = shareIntent

    /** Becomes TRUE once the user has shared the trivia. */
    @JvmField val triviaShared = SingleLiveEvent<Boolean>()

    /** Readies the intent builders from [shareData]; without it nothing can be shared. */
    fun prepareShare() {
        val helper = shareData ?: return
        snapChatIntentBuilder = SnapChatIntentBuilder(helper::createSnapchatIntent)
    }

    fun onShareStarted() {
        isSharing.value = true
    }

    fun trackShare(media: String) =
        Analytics.trackEvent(AnalyticsEvent.CORE_SHARING_INITIATED, mapOf("Type" to "Trivia", "Media" to media))
}
