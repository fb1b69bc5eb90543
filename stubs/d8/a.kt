// Stand-in for the Braze SDK's in-app message manager (shrinker name): the registered activity (a_4),
// the stack of waiting messages (p), the shown message (v), the carried-over one (w) and the view
// wrapper to open (u).
package d8

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.adapters.EventSubscriberAdapter
import app.adapters.SdkEventSubscriber
import app.callbacks.ScreenRunnable
import com.braze.Braze
import com.braze.models.inappmessage.IInAppMessage
import java.util.Stack

class a {
    fun interface ViewWrapper { fun open(activity: Activity) }

    @JvmField val p = Stack<IInAppMessage>()
    @JvmField var v: IInAppMessage? = null
    @JvmField var w: IInAppMessage? = null
    @JvmField var u: ViewWrapper? = null
    @JvmField var a_4: Activity? = null
    private var subscribed = false

    /** registerInAppMessageManager: also subscribes once to new messages and data wipes. */
    fun g(activity: Activity) {
        a_4 = activity
        if (subscribed) return
        subscribed = true
        Braze.getInstance(activity).subscribeToNewInAppMessages(SdkEventSubscriber(this, 3))
        Braze.getInstance(activity).subscribeToSdkDataWipes(EventSubscriberAdapter(this, 2))
    }
    /** unregisterInAppMessageManager */
    fun i(activity: Activity) { if (a_4 === activity) a_4 = null }
    /** addInAppMessage, then requestDisplayInAppMessage: the newest message is shown on the main thread. */
    fun b(message: IInAppMessage) {
        p.push(message)
        if (a_4 != null) Handler(Looper.getMainLooper()).post(ScreenRunnable(p.pop(), 9))
    }
    /** displayInAppMessage: shown while an activity is registered, else kept for later. */
    fun c(message: IInAppMessage, carryOver: Boolean) { if (a_4 != null) v = message else p.push(message) }

    companion object {
        @JvmField val x = "BrazeInAppMessageManager"
        private val instance = a()
        @JvmStatic fun e() = instance
    }
}
