package notification

import app.events.AnalyticsEvent

/** Where a notification that opened the chat came from; each has the analytics event it reports. */
enum class NotificationSource(val openEvent: AnalyticsEvent) {
    PUSH(AnalyticsEvent.PUSH_NOTIFICATION_OPEN),
    IN_APP(AnalyticsEvent.IN_APP_NOTIFICATION_OPEN),
}
