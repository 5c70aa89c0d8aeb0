package app.list.model

/** A notification about article [articleId]. */
data class ArticleTarget(val articleId: Long)

/** A notification that leads to the explore screen. */
object ExploreTarget

/** A notification that leads to the timeline. */
object TimelineTarget

/** A notification that leads to live tracking. */
object LiveTrackingTarget

/** A notification about participant [participantId] passing a timeline at event [eventId]. */
data class ParticipantPassingTarget(val participantId: Long, val eventId: Long)
