package app.sync2

import app.data.query.RaceDao
import app.helpers.safeApiCall
import app.mireria.OverviewViewModel
import app.repository.ParticipantSync
import app.repository.ProfileRepository
import app.repository.RaceRepository
import app.requests.MessageViewHolderFactory
import event.state.EventState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import newsletter.ui.NewsletterViewModel
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.shared.data.model.PagedCollection
import ranking.RankingViewModel2
import remote.Resource


/** Runs an action as a coroutine body (kind 2: the action's result is the body's result). */
class ActionTask(
    private val action: Function0<*>,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = action()
}


// Members the task continuation's cases read on the screens' view models and repositories.

/** A page's entries. */
internal val <T> PagedCollection<T>.data: List<T> get() = items

/** The race chosen on the ranking list. */
internal val RankingViewModel2.selectedRaceId: Long? get() = raceIdInput.value

/** Shows the rankings of the given race (null: none). */
internal fun RankingViewModel2.selectRace(raceId: Long?) {
    raceIdInput.value = raceId
}

internal fun RankingViewModel2.startLoading() {
    loadingState.value = true
}

internal fun RankingViewModel2.finishLoading() {
    loadingState.value = false
}

/** Fetches the current event's races and makes the race table hold exactly them. */
internal suspend fun RaceRepository.syncRaces(): Resource<List<Race>> =
    safeApiCall { ParticipantSync().syncRaces(this, EventState.eventId) }

/** The cached races, shortest first. */
internal suspend fun RaceDao.getAllByDistance(): List<Race> = getRaces().first().sortedBy { it.distance }

/** The service that brings the event's data up to date. */
internal fun MainActivity.syncManager(): MessageViewHolderFactory = mainViewModel.syncService

internal fun NewsletterViewModel.startLoading() {
    isLoading.value = true
}

internal fun NewsletterViewModel.finishLoading() {
    isLoading.value = false
}

/** Closes the newsletter sheet. */
internal fun NewsletterViewModel.close() {
    closeEvent.value = Unit
}

/** The signed-in profile, fetched from the server (force: always, not only when stale). */
internal suspend fun ProfileRepository.fetchProfile(force: Boolean) = refreshProfile()

internal val OverviewViewModel.repository get() = eventRepository

internal fun OverviewViewModel.startLoading() = beforeRefresh()

internal fun OverviewViewModel.finishLoading() = afterRefresh()
