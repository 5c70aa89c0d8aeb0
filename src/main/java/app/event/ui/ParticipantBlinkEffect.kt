package app.event.ui

import app.list.model.SteadyStatus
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
