// Stand-in for the Braze SDK's main class: sessions are only counted, and events come only from publish,
// as no Braze backend is here.
package com.braze

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.adapters.DispatchRunnable
import com.appboy.events.IEventSubscriber
import com.braze.events.InAppMessageEvent
import com.braze.events.SdkDataWipeEvent

class Braze private constructor() {
    var openSessions = 0
        private set
    private val subscribers = mutableListOf<Pair<Class<*>, IEventSubscriber<*>>>()

    fun openSession(activity: Activity) { openSessions++ }
    fun closeSession(activity: Activity) { openSessions-- }
    fun subscribeToNewInAppMessages(s: IEventSubscriber<in InAppMessageEvent>) { subscribers += InAppMessageEvent::class.java to s }
    fun subscribeToSdkDataWipes(s: IEventSubscriber<in SdkDataWipeEvent>) { subscribers += SdkDataWipeEvent::class.java to s }

    /** Hands an event to its subscribers on the main thread, as the SDK's event messenger does. */
    fun publish(event: Any) = subscribers.filter { it.first.isInstance(event) }
        .forEach { Handler(Looper.getMainLooper()).post(DispatchRunnable(it.second, event, 0)) }

    companion object {
        private val instance = Braze()
        @JvmStatic fun getInstance(context: Context) = instance
    }
}
