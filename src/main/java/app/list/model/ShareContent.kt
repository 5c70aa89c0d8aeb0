package app.list.model

import event.state.EventState

/**
 * What a share link points at: the link's path, its query parameter and value, and the event it
 * belongs to (null when the link stands on its own).
 */
data class ShareContent(
    val path: String,
    val queryName: String,
    val queryValue: Long,
    val event: Long?,
) {
    /**
     * A link of one of the app's kinds inside the current event: 0 an update (article), 1 a race,
     * 2 a participant.
     */
    constructor(kind: Int, id: Long) : this(
        when (kind) {
            0 -> "update"
            1 -> "race"
            else -> "participant"
        },
        when (kind) {
            0 -> "update_id"
            1 -> "race_id"
            else -> "participant_id"
        },
        id,
        EventState.eventId.takeIf { it != -1L },
    )
}
