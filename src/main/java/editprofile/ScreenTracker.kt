package editprofile

import analytics.AnalyticsTracker
import analytics.FirebaseAnalyticsTracker
import nu.veldezo.shared.analytics.Provider

/**
 * A screen's analytics: the tracker its events go to. The view models take it as the screen
 * tracker with its events ([app.editprofile.ui.AnalyticsTracker]) or as the tracker itself.
 */
class ScreenTracker(val tracker: AnalyticsTracker, screen: Int) :
    app.editprofile.ui.AnalyticsTracker(tracker, screen), AnalyticsTracker by tracker {
    /** The tracker, for user properties. */
    val client: AnalyticsTracker get() = tracker

    /** The tracker as the main screen reaches it: the app's Firebase tracker, with its FirebaseAnalytics. */
    val analyticsLogger: FirebaseAnalyticsTracker get() = tracker as FirebaseAnalyticsTracker

    /** Records the app's name as the "app_name" user property. */
    fun setAppName(appName: String) {
        tracker.setUserProperty("app_name", appName, listOf(Provider.FIREBASE))
    }
}
