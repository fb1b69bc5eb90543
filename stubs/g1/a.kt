// Shrinker name of androidx LocalBroadcastManager: a() is getInstance, b() registerReceiver,
// c() sendBroadcast, d() unregisterReceiver.
package g1

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class a private constructor(private val manager: LocalBroadcastManager) {
    fun b(receiver: BroadcastReceiver, filter: IntentFilter) = manager.registerReceiver(receiver, filter)
    fun c(intent: Intent) = manager.sendBroadcast(intent)
    fun d(receiver: BroadcastReceiver) = manager.unregisterReceiver(receiver)

    companion object {
        @JvmStatic fun a(context: Context) = a(LocalBroadcastManager.getInstance(context))
    }
}
