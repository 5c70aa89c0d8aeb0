/*
 * Runs one of twenty-one short suspend bodies, chosen by an integer case, against a single id and
 * one input object that the chosen body casts to the type it needs. invoke, run and invokeSuspend
 * all lead to the same when dispatch, and the scope passed to invoke is never read. Most bodies
 * make a repository call through SharedHelpers.safeApiCall, pass the result to
 * SharedHelpers.unwrapResource and then update state on the input. Every case returns Unit except
 * cases 5 and 8, which return a value.
 */
package app.intro.ui

import androidx.compose.foundation.text.selection.B_2
import androidx.compose.ui.input.pointer.G_2
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.datastore.preferences.protobuf.y0_2
import app.article.ArticleViewModel
import app.callbacks.ShareResultViewModel
import app.countdown.CountdownSession
import app.event.ui.FindParticipantsViewModel
import app.function.Provider
import app.geometry.MapPosition
import app.helpers.SharedHelpers
import app.location.LocationSource
import app.map.MapCameraState
import app.jalnorex.JalnoRexViewModel
import app.races.ui.RaceStatusSession
import app.requests.LiveTrackingStarter
import app.requests.PassingTimeSync
import app.requests.StartupEventLoader
import app.routemap.RouteMapViewModel
import app.session.ElevationSession
import app.shortcuts.ShortcutDetailViewModel
import app.timetable.ElevationViewModel
import app.timing.TimingLoop
import app.tracking.map.ParticipantViewModel
import nu.veldezo.event_core.feature.followers.FollowersViewModel as FollowerViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.gps_tracking.GpsTrackingService

/**
 * Several small coroutine bodies that all work on one id; [caseIndex] picks the body that runs
 * against [input].
 */
internal class EventSuspendTask(private val caseIndex: Int, private val entityId: Long, private val input: Any?) :
    suspend (CoroutineScope) -> Any? {
    /** The form the callers launch it in: input, id, an unused continuation, case. */
    constructor(input: Any?, entityId: Long, completion: Continuation<*>?, caseIndex: Int) : this(caseIndex, entityId, input)

    /**
     * The scope argument is ignored, so the body runs in whatever context the caller's coroutine
     * already has.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = invokeSuspend()

    suspend fun run(): Any? = invokeSuspend()

    suspend fun invokeSuspend(): Any? {
        // An input whose type does not match the chosen case throws ClassCastException at the
        // cast, before any other work in that case runs. Any index outside 0 to 19, including
        // negative ones, falls to the else branch.
        when (caseIndex) {
            0 -> {
                val provider = input as Provider
                // Here entityId is a delay in milliseconds rather than an id. The provider is
                // invoked only after that wait, and a zero or negative value does not wait.
                delay(entityId)
                provider.invoke()
            }
            1 -> {
                val viewModel = input as FindParticipantsViewModel
                viewModel.showLoading()
                val repository = viewModel.participantsRepository
                // The value -1 is a sentinel meaning no id, so the repository receives null
                // instead of -1.
                val id: Long? = if (entityId != -1L) entityId else null
                val response = SharedHelpers.safeApiCall { repository.getFollowingParticipants(id) }
                val collection = SharedHelpers.unwrapResource(response)
                // A page is appended only when unwrapping yields a value; the loading ends either
                // way.
                if (collection != null) {
                    viewModel.appendPage(collection, true)
                }
                viewModel.hideLoading()
            }
            2 -> {
                val viewModel = input as ShareResultViewModel
                val liveData = viewModel.raceRefreshing
                // The value passed before the refresh is true and the value passed after it is
                // false. An exception thrown between these two calls would leave the true value in
                // place.
                liveData.k(true)
                val repository = viewModel.raceRepository
                val response = SharedHelpers.safeApiCall { repository.refreshRace(entityId) }
                SharedHelpers.unwrapResource(response)
                liveData.k(false)
            }
            3 -> {
                val viewModel = input as ShortcutDetailViewModel
                viewModel.showLoading()
                val shortcutRepository = viewModel.shortcutRepository
                val response = SharedHelpers.safeApiCall { shortcutRepository.observeListShortcuts(entityId) }
                SharedHelpers.unwrapResource(response)
                viewModel.hideLoading()
            }
            4 -> {
                val viewModel = input as ElevationSession
                val session = viewModel.session
                session.update(entityId)
            }
            5 -> {
                val loader = input as StartupEventLoader
                val repository = loader.eventRepository
                // Returns the wrapped response as is, without unwrapping it, so the caller
                // receives the resource and must handle any failure itself.
                return SharedHelpers.safeApiCall { repository.refreshEvent(entityId) }
            }
            6 -> {
                val tracker = input as LiveTrackingStarter
                val repository = tracker.participantsRepository
                repository.setGpsEnabled(entityId, false)
            }
            7 -> {
                val tracker = input as LiveTrackingStarter
                val repository = tracker.participantsRepository
                repository.setGpsEnabled(entityId, true)
            }
            8 -> {
                val sync = input as PassingTimeSync
                val passingApi = sync.passingRepository
                // The unwrapped result of the filtered-events call is discarded. Only the second
                // call's unwrapped value is returned.
                val response = SharedHelpers.safeApiCall { passingApi.getFilteredEvents() }
                SharedHelpers.unwrapResource(response)
                val participants = sync.participantsRepository
                val resource = SharedHelpers.safeApiCall { participants.retrieveLastForParticipant(entityId) }
                return SharedHelpers.unwrapResource(resource)
            }
            9 -> {
                val viewModel = input as ElevationViewModel
                val uiState = viewModel.uiState
                val repository = viewModel.elevationRepository
                // The fetch runs on Dispatchers.IO. When the list is empty, no part of uiState is
                // changed.
                val list = withContext(Dispatchers.IO) { repository.fetchElevation(entityId) }
                if (list.isNotEmpty()) {
                    val maxElevation = list.maxOf { it.elevation }
                    val minElevation = list.minOf { it.elevation }
                    val differences = ArrayList<Double>()
                    var previous = list[0]
                    // Each element after the first is compared with the one before it. For
                    // elevations 100, 120, 110 and 130, the differences are 20, -10 and 20.
                    for (i in 1 until list.size) {
                        val current = list[i]
                        differences.add(current.elevation - previous.elevation)
                        previous = current
                    }
                    // Gain counts climbs only. In the example, the positives 20 and 20 give a gain
                    // of 40, while max is 130 and min is 100. A single-point list gives a gain of
                    // 0.
                    val positives = differences.filter { it > 0.0 }
                    var gain: Double
                    do {
                        val value = uiState.value
                        gain = positives.sum()
                    } while (!uiState.compareAndSet(value, value.copy(maxElevation = maxElevation, minElevation = minElevation, elevationGain = gain)))
                    val points = y0_2.r(list)
                    // The points are written in a second, separate compare-and-set. Observers can
                    // therefore briefly see the new statistics paired with the old points.
                    do {
                        val value = uiState.value
                    } while (!uiState.compareAndSet(value, value.copy(points = points)))
                }
            }
            10 -> {
                val viewModel = input as ParticipantViewModel
                val repository = viewModel.participantsRepository
                repository.setGpsEnabled(entityId, true)
            }
            11 -> {
                val viewModel = input as ArticleViewModel
                val repository = viewModel.articleRepository
                val response = SharedHelpers.safeApiCall { repository.articleApi(entityId) }
                SharedHelpers.unwrapResource(response)
            }
            12 -> {
                val viewModel = input as JalnoRexViewModel
                viewModel.showLoading()
                val repository = viewModel.raceRepository
                val response = SharedHelpers.safeApiCall { repository.fetchPois(entityId) }
                SharedHelpers.unwrapResource(response)
                viewModel.hideLoading()
            }
            13 -> {
                val cameraState = input as MapCameraState
                // The id is used as the argument to MapPosition rather than looked up, and the
                // camera animates to that position.
                val position = MapPosition(entityId)
                val spec = B_2.d
                cameraState.animateTo(position, spec)
            }
            14 -> {
                // The two delays add up to entityId milliseconds in total. If entityId is below 8,
                // the first delay is non-positive and returns at once, so only the 8 ms wait takes
                // place.
                delay(entityId - 8L)
                delay(8L)
                val continuation = (input as G_2).c
                // The stored continuation, when present, is resumed with a timeout failure that
                // carries entityId. When it is null, nothing is resumed.
                continuation?.resumeWith(Result.failure(PointerEventTimeoutCancellationException(entityId)))
            }
            15 -> {
                val service = input as GpsTrackingService
                val disableGps = service.disableGpsUseCase
                disableGps.invoke(entityId)
            }
            16 -> {
                val source = (input as LocationSource).eventRepository
                val response = SharedHelpers.safeApiCall { source.refreshFavouriteEvent(entityId) }
                SharedHelpers.unwrapResource(response)
            }
            17 -> {
                val session = input as RaceStatusSession
                // Reads from the local source only, with no network call. Dates are replaced only
                // when the race exists and has a start time, so a missing race keeps the previous
                // dates.
                val race = session.raceRepository.localSource.getRace(entityId)
                if (race != null) {
                    val start = race.startTime
                    if (start != null) {
                        val list = listOf(start.toLocalDate())
                        // The list always holds exactly one date, the start time's local date.
                        session.dates.value = list
                    }
                }
            }
            18 -> {
                val viewModel = input as FollowerViewModel
                val liveData = viewModel.followers
                viewModel.showLoading()
                val source = viewModel.followerRepository
                // The current time from TimingLoop is captured once and sent together with the id
                // in the sync call.
                val now = TimingLoop.now()
                val response = SharedHelpers.safeApiCall { source.sync(now, entityId) }
                // The local list is edited only after a sync that unwraps to a value. On failure,
                // the followers stay unchanged, but loading is still hidden.
                if (SharedHelpers.unwrapResource(response) != null) {
                    val list = liveData.d()
                    // Looks up the first follower whose id equals entityId. A null list is treated
                    // as empty, and if no follower matches, nothing is published.
                    val follower = (list ?: emptyList()).firstOrNull { it.id == entityId }
                    if (follower != null) {
                        val current = liveData.d()
                        // Removes the follower from a mutable copy of the list, so the list read
                        // from the live data is not changed in place.
                        val copy = (current ?: emptyList()).toMutableList()
                        copy.remove(follower)
                        liveData.k(copy)
                    }
                }
                viewModel.hideLoading()
            }
            19 -> {
                val repository = (input as RouteMapViewModel).raceRepository
                val response = SharedHelpers.safeApiCall { repository.getRace(entityId) }
                SharedHelpers.unwrapResource(response)
            }
            else -> {
                // Handles every caseIndex not matched above. The session's synced flag is given
                // true only when the sync unwraps to a value, and it is left untouched on failure.
                val session = input as CountdownSession
                val repository = session.repository
                val response = SharedHelpers.safeApiCall { repository.syncRaces(entityId) }
                if (SharedHelpers.unwrapResource(response) != null) {
                    session.synced.k(true)
                }
            }
        }
        // Reached by every case except 5 and 8. Those two return earlier, so callers get Unit for
        // all other cases.
        return Unit
    }
}
