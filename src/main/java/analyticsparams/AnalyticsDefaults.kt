package analyticsparams

import analytics.AnalyticsParams

/** An analytics event without parameters. */
object AnalyticsDefaults : AnalyticsParams()
