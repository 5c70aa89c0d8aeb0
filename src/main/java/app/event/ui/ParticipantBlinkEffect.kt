package app.event.ui

import app.list.model.SteadyStatus
import app.list.model.status
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import nu.veldezo.event_core.data.model.Participant

/**
 * Steady statuses are forced visible. Any other status flips visibility once after 5000 ms, so
 * blinking continues only while the caller keeps relaunching this.
 */
internal suspend fun participantBlinkEffect(participant: Participant, visible: MutableState<Boolean>) {
    if (participant.status() is SteadyStatus) {
        if (!visible.value) visible.value = true
    } else {
        delay(5000)
        visible.value = !visible.value
    }
}

/**
 * The list row's blink as LaunchedEffect runs it (a suspend function of the composition's scope):
 * [participantBlinkEffect] on the row's visibility state, relaunched by its keys.
 */
class ParticipantBlinkEffect(
    @JvmField val participant: Participant,
    @JvmField val visible: MutableState<Boolean>,
    @JvmField val completion: kotlin.coroutines.Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = participantBlinkEffect(participant, visible)
}
