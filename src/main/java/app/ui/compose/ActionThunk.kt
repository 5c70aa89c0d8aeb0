package app.ui.compose

import app.event.ui.ComposeViewHolder
import nu.veldezo.event_core.data.model.Participant

/**
 * A click action that a composed row remembers; [kind] picks what it does with [target] and [argument].
 * 5: a participant row was tapped: the holder's click callback gets the participant.
 */
class ActionThunk(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> (target as ComposeViewHolder).onItemClick(argument as Participant)
            else -> throw IllegalArgumentException("Unknown action $kind")
        }
    }
}
