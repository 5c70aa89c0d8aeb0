package app.list.model

import kotlinx.parcelize.Parcelize
import nu.veldezo.event_core.data.model.NotificationAction

/** Opens the app without navigating. */
@Parcelize
object DefaultNotificationAction : NotificationAction

/** Opens the explore screen. */
@Parcelize
object GeneralAction : NotificationAction

/** Opens live tracking. */
@Parcelize
object LiveTrackingAction : NotificationAction

/** Opens article [id]. */
@Parcelize
data class EventIdTarget(val id: Long) : NotificationAction

/** Opens participant [participantId] of event [eventId]. */
@Parcelize
data class ParticipantTarget(val participantId: Long, val eventId: Long) : NotificationAction
