package app.effects

import app.race.ProgressPacer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Participant

/**
 * Effects a participant row starts once it shows, picked by [kind]: 24 keeps the row's live-timing
 * progress of [participant] in [holder] current, a fresh copy every second for as long as the row is
 * composed (the row reads the holder's element each time it is drawn).
 */
class ParticipantBlinkEffectStart(
    private val holder: Ref.ObjectRef<ProgressPacer>,
    private val participant: Participant,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            24 -> while (scope.isActive) {
                delay(1000)
                holder.element = ProgressPacer(participant.copy(), null)
            }
            else -> throw IllegalArgumentException("no row effect $kind")
        }
    }
}
