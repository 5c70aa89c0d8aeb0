/*
 * Pairs a wrapped participant with the colour it is given in the replay.
 */
package app.replay

import app.list.model.ItemWrapper
import nu.veldezo.event_core.data.model.Participant

data class SelectableParticipantWithColor(
    val participant: ItemWrapper<Participant>,
    val color: Int
)
