package client.plugin

/** An analytics event: its name and the parameters sent with it. */
class AnalyticsEvent(val name: String, val params: Map<String, Any?> = emptyMap())
