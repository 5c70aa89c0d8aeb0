package app.list.model

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.SplitX

/**
 * A participant's line in a comparison: the colour it is drawn in and its splits.
 */
data class CompareRow(
    val color: Int,
    val splits: List<SplitX>,
    val participant: Participant,
)
