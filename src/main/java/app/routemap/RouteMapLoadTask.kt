/*
 * Runs one suspendable map job chosen by kind. Kind 0 decides whether to start the kind 1 timer,
 * which emits on pendingEvents once the view model's startTime is fifteen seconds old. Kind 2
 * loads the event's current weather into cameraFlow, kind 3 syncs the profile, and any other kind
 * syncs route timelines.
 */
package app.routemap

import app.prefs.AppPreferences
import event.state.EventState
import app.storage.Local as PaddingKt
import app.helpers.SharedHelpers
import java.time.ZonedDateTime
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event

class RouteMapLoadTask(val viewModel: RouteMapViewModel, val kind: Int) {
    suspend fun run() {
        when (kind) {
            0 -> {
                if (!ZonedDateTime.now().isAfter(AppPreferences.getNewsletterRemindLaterTime())) {
                    return
                }
                val profile = viewModel.profileRepository.fetchLocalProfiles()
                if (profile != null && !profile.newsletter) {
                    val settings = profile.eventSettings
                    if (settings != null && !settings.newsletterDismissed) {
                        // The previous job is cancelled and cleared first, so at most one timer
                        // runs at a time.
                        viewModel.trackingJob?.cancel(null)
                        viewModel.trackingJob = null
                        viewModel.trackingJob = viewModel.scope.launch { RouteMapLoadTask(viewModel, 1).run() }
                    }
                }
            }

            1 -> {
                // Checks every second whether 15 seconds have passed since the map was opened
                while (true) {
                    if (Date().time - viewModel.startTime >= TimeUnit.SECONDS.toMillis(15L)) {
                        viewModel.pendingEvents.emit(true)
                        // Kind 0 stores this coroutine in trackingJob, so cancelling it makes the
                        // next delay throw CancellationException and ends the otherwise endless
                        // loop.
                        viewModel.trackingJob?.cancel(null)
                        viewModel.trackingJob = null
                    }
                    delay(1000L)
                }
            }

            2 -> {
                val repository = viewModel.weatherRepository
                val event = EventState.eventFlow.value as Event?
                val latitude = event?.latitude ?: 0.0
                val longitude = (EventState.eventFlow.value as Event?)?.longitude ?: 0.0
                val loadCurrentWeather = repository.loadCurrentWeather(latitude, longitude, 60)
                // A null result leaves the last weather value in cameraFlow.
                if (loadCurrentWeather != null) {
                    viewModel.cameraFlow.value = loadCurrentWeather
                }
            }

            3 -> {
                if (PaddingKt.isLoggedIn()) {
                    SharedHelpers.handleResult(viewModel.profileRepository.syncProfile())
                }
            }

            else -> {
                SharedHelpers.handleResult(viewModel.raceRepository.syncRouteTimelines())
            }
        }
    }
}
