package models

import kotlinx.parcelize.Parcelize
import nu.veldezo.event_core.data.model.NotificationAction

/** Opens the app where it was. */
@Parcelize
object OpenApp : NotificationAction

/** Opens the list the notification belongs to. */
@Parcelize
object OpenList : NotificationAction

/** Opens the events overview. */
@Parcelize
object OpenOverview : NotificationAction

/** Opens the official results. */
@Parcelize
object OpenOfficialResults : NotificationAction

/** Opens item [id] of list [parentId]. */
@Parcelize
data class OpenDetail(val id: Long, val parentId: Long?) : NotificationAction

/** Opens article [id]. */
@Parcelize
data class OpenArticle(val id: Long) : NotificationAction

/** Opens participant [id] of event [eventId]. */
@Parcelize
data class OpenParticipant(val id: Long, val eventId: Long?) : NotificationAction

/** Opens the result of participant [id]. */
@Parcelize
data class OpenParticipantResult(val id: Long) : NotificationAction
