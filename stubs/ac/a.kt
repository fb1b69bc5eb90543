// Stand-in for the Facebook SDK's ShareDialog (shrinker name): d(content) is show and c(manager,
// callback) is registerCallback. No Facebook app is here, so a shown share reports an error to the
// registered callback once the main looper runs.
package ac

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.SharePhotoContent

class a(activity: Activity) {
    private var callback: FacebookCallback<Sharer.Result>? = null

    fun d(content: SharePhotoContent) {
        Handler(Looper.getMainLooper()).post {
            callback?.onError(FacebookException("Facebook is not available"))
        }
    }

    fun c(callbackManager: CallbackManager, callback: FacebookCallback<Sharer.Result>) {
        this.callback = callback
    }
}
