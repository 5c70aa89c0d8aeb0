package nu.veldezo.event_core.feature.settings.editprofile.role

import analytics.AnalyticsTracker
import client.plugin.AnalyticsEvent

/** Records a screen event, under the name the role screen uses. */
internal fun AnalyticsTracker.report(event: AnalyticsEvent) = track(event)
