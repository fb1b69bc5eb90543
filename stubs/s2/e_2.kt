// Stand-in for the DataDome SDK's core (shrinker name): the app context (b_4), the listener (f), the
// captcha result receiver (h), the back behaviour (a_4) and the cookie (a()); b_2 takes the result.
package s2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.datadome.sdk.DataDomeEvent
import co.datadome.sdk.DataDomeSDKListener
import java.lang.ref.WeakReference

class e_2(context: Context?, @JvmField val f: DataDomeSDKListener?) {
    @JvmField val b_4 = WeakReference(context)
    @JvmField var h: BroadcastReceiver? = null
    @JvmField var a_4 = 0
    @JvmField var cookie = ""

    fun a(): String = cookie
    fun logEvent(event: DataDomeEvent) {}

    /** Keeps the cookie of a solved captcha and tells the listener. */
    inner class b_2(private val listener: DataDomeSDKListener?) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.getStringExtra("cookie")?.let { cookie = it }
            listener?.onCaptchaSuccess()
        }
    }
}
