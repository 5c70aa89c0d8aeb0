package app.event.ui

import androidx.lifecycle.LiveData
import app.click.ParticipantDetailViewModel
import app.data.model.LoadedProfile
import app.data.query.RankingFilterDao
import app.helpers.safeApiCall
import app.profile.CompleteProfile
import app.profile.IncompleteProfile
import app.repository.ProfileRepository
import app.repository.RankingRepository
import app.repository.fetchRankingFilter
import app.repository.loadProfile
import base.BaseViewModel
import di.ProfileState
import di.ProfileViewModel
import event.state.EventState
import kotlinx.coroutines.flow.first
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.data.model.RankingFilter
import nu.veldezo.event_core.data.model.RankingPagedCollection
import org.json.JSONObject
import queue.EventQueue
import ranking.RankingViewModel
import remote.Resource
import java.util.LinkedHashMap

// What LoadPagesContinuation's loaders call on the view models and repositories they load for.

/** A screen's loading indicator on: the view models that name it showLoading. */
fun BaseViewModel.startLoading() = showLoading()

/** A screen's loading indicator off. */
fun BaseViewModel.stopLoading() = hideLoading()

/**
 * The profile load's navigation: a part set as value is queued on the view model's onboarding
 * events (the part of the event onboarding the profile screen opens next). Each read gives a new
 * handle; its value is the part written through it.
 */
val ProfileViewModel.navigationEvents: OnboardingNavigation
    get() = OnboardingNavigation(onboardingEvents)

class OnboardingNavigation(private val queue: EventQueue<OnboardingPart>) {
    var value: OnboardingPart? = null
        set(part) {
            field = part
            if (part != null) queue.emit(part)
        }
}

/**
 * Loads the profile from the server (stored as the signed-in profile) and tells how far its setup
 * is: complete once the user finished the profile prompt, else incomplete.
 */
suspend fun ProfileRepository.loadProfile(): Resource<ProfileState> = safeApiCall {
    val loaded: LoadedProfile = loadProfile(LinkedHashMap())
    if (loaded.profile.promptCompleted) CompleteProfile(loaded.profile) else IncompleteProfile(loaded.profile)
}

/** The stored filter of the ranking [rankingId], or null when none is stored. */
suspend fun RankingFilterDao.findByRankingId(rankingId: Long): RankingFilter? = getFilter(rankingId).first()

/** A stored ranking filter's participant fields, as the ranking request sends them. */
val RankingFilter.filters: Map<String, String>
    get() = parameters

/** The event the ranking belongs to: the open event. */
val RankingViewModel.eventId: Long
    get() = EventState.eventId

/** The race whose ranking is shown: the view model's race filter. */
val RankingViewModel.raceId: LiveData<Long>
    get() = filterInput

/**
 * The first page of the ranking of race [raceId] in event [eventId], narrowed to the participants
 * matching [query] (all for null) and the stored [filters].
 */
suspend fun RankingRepository.fetchRankings(
    raceId: Long,
    eventId: Long,
    query: String?,
    filters: Map<String, Any>,
): Resource<RankingPagedCollection> = safeApiCall {
    fetchRankingFilter(
        eventId,
        raceId,
        JSONObject(filters).toString(),
        if (query.isNullOrEmpty()) emptyMap() else mapOf("query" to query),
    )
}

/** Brings the row at [index] of the participant's detail list into view: it becomes the selection. */
fun ParticipantDetailViewModel.scrollToItem(index: Int) {
    mutableSelection.value = index
}
