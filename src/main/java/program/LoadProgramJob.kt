package program

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.program.ProgramViewModel

/** The program's load: the event's races fetched and stored, which the stored races show. */
class LoadProgramJob(
    private val viewModel: ProgramViewModel,
    continuation: Any?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { load() }.startCoroutineUninterceptedOrReturn(continuation)

    /** A failed fetch leaves the stored races as they were. */
    private suspend fun load() {
        val races = viewModel.raceRepository.fetchRaces().data ?: return
        viewModel.raceRepository.raceDao.insertAll(races)
    }
}
