/*
 * Runs one of three loads for raceId, chosen by id. Ids 0 and 1 send an ActivityRequest to the
 * race repository with that id as its last argument, and any other id fetches the timetable.
 */
package app.timetable

import app.auth2.SuspendFetchTask
import app.helpers.SharedHelpers
import app.repository.ActivityRequest

class TimetableLoadSuspend(
    val viewModel: TimetableViewModel,
    val raceId: Long,
    val id: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (id) {
            0 -> {
                val result = SharedHelpers.safeCall(ActivityRequest(viewModel.raceRepository, raceId, null, 0))
                SharedHelpers.handleResult(result)
            }
            1 -> {
                val result = SharedHelpers.safeCall(ActivityRequest(viewModel.raceRepository, raceId, null, 1))
                SharedHelpers.handleResult(result)
            }
            else -> {
                val isLoadingInput = viewModel.isLoadingInput
                // Raised before the fetch and lowered only after handleResult returns.
                isLoadingInput.value = true
                val result = SharedHelpers.safeCall(SuspendFetchTask(viewModel.timetableRepository, raceId, null, 3))
                SharedHelpers.handleResult(result)
                isLoadingInput.value = false
            }
        }
    }
}
