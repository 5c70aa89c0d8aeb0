/*
 * Runs one of nine background routines for a TrackingViewModel, picked by the case index given at
 * construction, as a suspend block that is passed to launch. Cases 0 and 2–4 loop or collect
 * without end, so they stop only when their coroutine is cancelled; the other cases do one fetch
 * or refresh and return. Case 1 starts case 2 on the view model's jobScope and stores that job in
 * pendingJob, which both cases cancel and clear, so a new start first cancels any earlier one.
 */
package app.tracking.map

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import java.time.ZonedDateTime
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.auth.Session
import app.sync.StateHandler
import app.helpers.SharedHelpers
import app.prefs.AppPreferences
import app.registry.SharedRegistry
import event.state.EventState

/**
 * Combined suspend block for the background jobs of [TrackingViewModel], selected by [caseIndex].
 */
class BackgroundJob(val caseIndex: Int, val viewModel: TrackingViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                // Collecting the race id LiveData as a flow hands each emitted value to
                // StateHandler with index 7, and suspends here for as long as the collecting
                // coroutine lives.
                viewModel.entity_location_raceIdLive.asFlow().collect(StateHandler(7, viewModel))
            }

            1 -> {
                val now = ZonedDateTime.now()
                // The refresh loop is scheduled only after the stored tracking start, for a public
                // profile whose event settings exist and are not disabled; any other state leaves
                // pendingJob untouched.
                if (now.isAfter(AppPreferences.getTrackingStart())) {
                    val profile = viewModel.profileRepository.getProfile()
                    if (profile != null && !profile.isPrivate) {
                        val settings = profile.eventSettings
                        if (settings != null && !settings.isDisabled) {
                            // The earlier job is cancelled before the new one is stored, so this
                            // path never leaves two case-2 loops running side by side.
                            viewModel.pendingJob?.cancel()
                            viewModel.pendingJob = null
                            viewModel.pendingJob =
                                viewModel.jobScope.launch(
                                    block = BackgroundJob(
                                        caseIndex = 2,
                                        viewModel = viewModel
                                    )
                                )
                        }
                    }
                }
            }

            2 -> {
                while (true) {
                    // Checked once a second: with startTime 10 000 ms ago nothing happens; at 15
                    // 000 ms or more refreshEvents gets true and pendingJob is cancelled, which
                    // ends this loop at its next delay when it is that job.
                    if (Date().time - viewModel.startTime >= TimeUnit.SECONDS.toMillis(15L)) {
                        viewModel.refreshEvents.k(true)
                        viewModel.pendingJob?.cancel()
                        viewModel.pendingJob = null
                    }
                    delay(1000L)
                }
            }

            3 -> {
                while (true) {
                    // Each TickJob is launched on viewModelScope without being awaited, so one
                    // starts every second even if an earlier one is still running.
                    viewModel.viewModelScope.launch(block = TickJob(viewModel))
                    delay(1000L)
                }
            }

            4 -> {
                while (true) {
                    SharedRegistry.logger.debug("POLLING: FETCHING")
                    val repository = viewModel.livePassingRepository
                    // Live passings are polled once every 60 seconds, and each result, success or
                    // failure, goes through handleResult.
                    val result = SharedHelpers.safeCall { repository.fetchLivePassings() }
                    SharedHelpers.handleResult(result)
                    delay(60_000L)
                }
            }

            5 -> {
                val repository = viewModel.weatherRepository
                val event = EventState.event.value
                // Coordinates come from the current event, and 0.0 is used for each when no event
                // is set.
                val currentWeather =
                    repository.getCurrentWeather(event?.latitude ?: 0.0, event?.longitude ?: 0.0, 60)
                // Only a non-null result replaces highlightState, so a failed lookup keeps the
                // last shown weather.
                if (currentWeather != null) {
                    SharedRegistry.logger.debug("Current weather retrieved: $currentWeather")
                    viewModel.highlightState.value = currentWeather
                }
            }

            6 -> {
                val result = viewModel.participantsRepository.loadParticipants()
                SharedHelpers.handleResult(result)
            }

            7 -> {
                // The profile is refreshed only while a session is active; otherwise this case
                // does nothing.
                if (Session.isActive()) {
                    val result = viewModel.profileRepository.refreshProfile()
                    SharedHelpers.handleResult(result)
                }
            }

            else -> {
                // Any index outside 0–7 refreshes the races.
                val result = viewModel.raceRepository.refreshRaces()
                SharedHelpers.handleResult(result)
            }
        }
    }
}
