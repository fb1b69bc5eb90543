// Stand-in for androidx LocalBroadcastManager (shrinker name): receivers and broadcasts stay in this
// process; a() is getInstance, b() registerReceiver, c() sendBroadcast, d() unregisterReceiver.
package g1

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class a private constructor() {
    private lateinit var context: Context
    private val receivers = mutableListOf<Pair<BroadcastReceiver, IntentFilter>>()

    fun b(receiver: BroadcastReceiver, filter: IntentFilter) { receivers += receiver to filter }
    fun d(receiver: BroadcastReceiver) { receivers.removeAll { it.first === receiver } }
    fun c(intent: Intent) = receivers.filter { it.second.hasAction(intent.action) }.forEach { it.first.onReceive(context, intent) }

    companion object {
        private var instance: a? = null
        @JvmStatic fun a(context: Context): a = (instance ?: a().also { instance = it }).apply { this.context = context.applicationContext ?: context }
    }
}
