package app.params

/** The analytics parameters of a settings switch: whether it was turned on. */
class SwitchParams(enabled: Boolean) : analytics.AnalyticsParams("enabled" to enabled)
