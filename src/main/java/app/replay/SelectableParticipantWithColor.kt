package app.replay

import app.list.model.ItemWrapper

/**
 * color is taken from ParticipantColors by the participant's list position.
 */
data class SelectableParticipantWithColor(
    val participant: ItemWrapper,
    val color: Int
)
