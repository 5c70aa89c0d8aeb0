package jalnorex

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Race
import raceinfo.RaceInfoViewModel

/** Loads a person of the selected race on a race view model, by kind (0 and 1: the race information's). */
class RaceTask(
    private val viewModel: Any,
    private val race: Race,
    private val personId: Long,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0, 1 -> (viewModel as RaceInfoViewModel).loadPerson(race, personId)
            else -> throw IllegalArgumentException("No race task of kind $kind")
        }
    }
}
