/*
 * Section headers for the notification list, each carrying the string resource for its label.
 */
package nu.veldezo.event_core.feature.notifications

import androidx.annotation.StringRes
import nu.veldezo.event_core.R

enum class NotificationHeader(@StringRes val textRes: Int) {
    RECENT(R.string.notifications_filter_recent),
    EARLIER(R.string.notifications_filter_earlier),
}
