package analytics

import androidx.core.os.bundleOf
import client.plugin.AnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics
import nu.veldezo.shared.analytics.Provider

/** The analytics tracker over Firebase Analytics, the app's only provider. */
class FirebaseAnalyticsTracker(val firebaseAnalytics: FirebaseAnalytics) : AnalyticsTracker {
    override fun track(event: AnalyticsEvent) {
        // Parameters without a value are left out of the event.
        val params = event.params.entries.filter { it.value != null }.map { it.key to it.value }
        firebaseAnalytics.logEvent(event.name, bundleOf(*params.toTypedArray()))
    }

    /** The same as track, under the name the main screen logs its screen views by. */
    fun logEvent(event: AnalyticsEvent) = track(event)

    override fun setUserProperty(name: String, value: String?, providers: List<Provider>) {
        if (Provider.FIREBASE in providers) {
            firebaseAnalytics.setUserProperty(name, value)
        }
    }
}
