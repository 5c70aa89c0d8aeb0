package notification

import kotlinx.parcelize.Parcelize
import nu.veldezo.event_core.data.model.NotificationAction

/** Opens live tracking of the time range from [start] to [end]. */
@Parcelize
data class RangeTarget(val start: Long, val end: Long) : NotificationAction

/** Opens the chat channel [id]. */
@Parcelize
data class ChatTarget(val id: Long) : NotificationAction

/** Opens the profile. */
@Parcelize
object ProfileTarget : NotificationAction
