package app.analytics

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's event tracker. There is no analytics backend: every event is kept in-process in
 * [events], in the order it was tracked, and user properties in [userProperties].
 * The callers reach it as `Analytics`, `Analytics.instance`, `tracker`, `log`, `default` or
 * `getInstance()`; all are this one object.
 */
object Analytics {

    /** One tracked event with its properties. */
    data class TrackedEvent(val event: AnalyticsEvent, val properties: Map<String, Any?>)

    @JvmField val events: MutableList<TrackedEvent> = CopyOnWriteArrayList()
    @JvmField val userProperties: MutableMap<String, Any> = ConcurrentHashMap()

    @JvmField val instance = this
    val tracker get() = this
    val log get() = this
    val default get() = this

    @JvmStatic fun getInstance() = this

    @JvmOverloads
    fun trackEvent(action: AnalyticsEvent, properties: Map<String, Any?> = emptyMap()) {
        events += TrackedEvent(action, properties.toMap())
    }

    fun trackEvent(action: AnalyticsEvent, key: String, value: String) = trackEvent(action, mapOf(key to value))

    fun trackEventProperty(action: AnalyticsEvent, key: String, value: String) = trackEvent(action, key, value)

    fun track(action: AnalyticsEvent) = trackEvent(action)

    fun track(action: AnalyticsEvent, key: String, value: String) = trackEvent(action, key, value)

    fun trackWithProperties(action: AnalyticsEvent, properties: Map<String, Any?>) = trackEvent(action, properties)

    fun logEvent(action: AnalyticsEvent) = trackEvent(action)

    fun trackScreenView(screen: AnalyticsEvent) = trackEvent(screen)

    fun screen(screen: AnalyticsEvent, key: String, value: Boolean) = trackEvent(screen, mapOf(key to value))

    fun action(action: AnalyticsEvent) = trackEvent(action)

    /** Stores whether push notifications are on as a user property. */
    fun trackPushNotifications(enabled: Boolean) {
        userProperties["Push_Notifications"] = enabled
    }
}
