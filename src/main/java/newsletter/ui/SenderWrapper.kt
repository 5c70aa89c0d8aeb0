package newsletter.ui

import analytics.AnalyticsTracker

// Every mode stores the sender the same way.
class SenderWrapper(val sender: AnalyticsTracker, mode: Int) {
    /** The sender, under the name the screens read. */
    val tracker: AnalyticsTracker get() = sender
}
