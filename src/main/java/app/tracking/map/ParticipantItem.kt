package app.tracking.map

/**
 * Map list entry that wraps one participant's display data.
 */
data class ParticipantItem(
    val data: ParticipantItemData
) : TrackingMapBase()
