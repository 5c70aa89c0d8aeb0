package app.replay3

/** Key of a participant's marker in the replay map state. */
data class MarkerKey(val participantId: Long)
