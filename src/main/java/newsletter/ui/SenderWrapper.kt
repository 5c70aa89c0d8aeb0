package newsletter.ui

import analytics.AnalyticsTracker

// Every mode stores the sender the same way.
class SenderWrapper(val sender: AnalyticsTracker, mode: Int)
