package analytics

import client.plugin.AnalyticsEvent
import nu.veldezo.shared.analytics.Provider

/** Sends the app's analytics events and user properties to the analytics providers. */
interface AnalyticsTracker {
    fun track(event: AnalyticsEvent)

    /** The same as track, under the name the senders call. */
    infix fun send(event: AnalyticsEvent) = track(event)

    /** Sets a user property on each of the given providers. */
    fun setUserProperty(name: String, value: String?, providers: List<Provider>)
}
