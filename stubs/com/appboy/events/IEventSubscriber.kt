// Stand-in for the Braze (Appboy) SDK's event subscriber.
package com.appboy.events

fun interface IEventSubscriber<T> {
    fun trigger(event: T)
}
