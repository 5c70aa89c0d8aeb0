package app.tracking.map

/**
 * Map list entry that wraps one participant's display data.
 */
data class ParticipantItem(
    val data: ParticipantItemData
) : TrackingMapBase() {
    /** The participant's entry in the map's list; the same as [data]. */
    val entry: ParticipantItemData
        get() = data
}
