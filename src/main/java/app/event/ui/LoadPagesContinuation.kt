/*
 * Runs one of four suspend loads in a coroutine, chosen by `kind`: a participant search, a scroll
 * in the detail view, a profile load, or a rankings fetch. `receiver` and `argument` are cast to
 * the types that kind needs. The secondary constructor fixes kind 0, and ParticipantsViewModel
 * launches it after cancelling its previous job. The `refresh` flag changes each flow: searches
 * that are not refreshes wait 500 ms first, and profile loads pick which progress indicator to
 * show.
 */
package app.event.ui

import androidx.lifecycle.viewModelScope
import app.collections.clearList
import app.config.hasEventSettings
import app.click.ParticipantDetailViewModel
import app.events.trigger
import app.profile.CompleteProfile
import app.profile.IncompleteProfile
import di.ProfileState
import di.ProfileViewModel
import app.profile.ProfileViewModelTask
import app.helpers.unwrapResource
import app.tracking.map.ElevationItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RankingFilter
import nu.veldezo.event_core.data.model.RankingPagedCollection
import nu.veldezo.shared.data.model.PagedCollection
import ranking.RankingViewModel

class LoadPagesContinuation(
    val refresh: Boolean,
    val receiver: Any?,
    val argument: Any?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    constructor(
        viewModel: ParticipantsViewModel,
        refresh: Boolean,
        query: String?
    ) : this(refresh, viewModel, query, 0)

    /**
     * The scope parameter is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> loadParticipants(
                receiver as ParticipantsViewModel,
                refresh,
                argument as String?
            )
            1 -> loadDetails(
                receiver as List<*>,
                argument as ParticipantDetailViewModel
            )
            2 -> loadProfile(
                receiver as ProfileViewModel,
                refresh,
                argument as () -> Any?
            )
            else -> loadRankings(
                receiver as RankingViewModel,
                argument as String?
            )
        }
    }

    private suspend fun loadParticipants(
        viewModel: ParticipantsViewModel,
        refresh: Boolean,
        state: String?
    ) {
        // Loading is shown before the wait. Because a new search cancels the previous job, a query
        // typed within 500 ms cancels the pending one during `delay`.
        viewModel.startLoading()
        if (!refresh) {
            delay(500.toLong())
        }

        val result = unwrapResource(
            viewModel.participantsRepository.searchParticipants(state),
        ) as PagedCollection<Participant>?
        if (result != null) {
            // The list is emptied before the page is appended, so a new search replaces the
            // results instead of extending them. If the result is null, the old list stays.
            viewModel.participants.value = emptyList()
            ParticipantsViewModel.appendPage(viewModel, result)
        }
        viewModel.stopLoading()
    }

    private suspend fun loadDetails(
        list: List<*>,
        viewModel: ParticipantDetailViewModel
    ) {
        // Reads the class field `refresh`, because this kind does nothing unless it is set.
        if (!refresh) {
            return
        }

        // Scrolls only when an ElevationItem is present, and then to the last index: a five-item
        // list scrolls to index 4.
        if (list.any { it is ElevationItem }) {
            viewModel.scrollToItem(list.lastIndex)
        }
    }

    private suspend fun loadProfile(
        viewModel: ProfileViewModel,
        refresh: Boolean,
        onLoaded: () -> Any?
    ) {
        // The same choice is made again at the end, so the indicator that was started is the one
        // that gets stopped.
        if (refresh) {
            viewModel.refreshing.value = true
        } else {
            viewModel.startLoading()
        }

        val result = unwrapResource(
            viewModel.profileRepository.loadProfile(),
        ) as ProfileState?
        if (result != null) {
            // With event settings, the next onboarding step comes from the profile's stored part,
            // or None when there is none. Without them, an incomplete profile goes to Second and a
            // complete one gets no next step.
            val nextPart = if (hasEventSettings()) {
                val part = result.profile.eventSettings?.onboarding ?: OnboardingPart.None
                part.getNextPart(result.profile)
            } else when (result) {
                is IncompleteProfile -> OnboardingPart.Second
                is CompleteProfile -> null
            }

            // A next step triggers navigation; with no next step, a toast event fires instead.
            if (nextPart != null) {
                viewModel.navigationEvents.value = nextPart
            } else {
                trigger(viewModel.toastEvents)
            }
            // The follow-up task is launched without waiting for it, and `onLoaded` runs right
            // after. Both happen only when a profile came back.
            viewModel.viewModelScope.launch(block = ProfileViewModelTask(viewModel, null, 2))
            onLoaded()
        }

        if (refresh) {
            viewModel.refreshing.value = false
        } else {
            viewModel.stopLoading()
        }
    }

    private suspend fun loadRankings(
        viewModel: RankingViewModel,
        state: String?
    ) {
        // Unlike the participant search, the wait comes before startLoading, so the indicator
        // appears only after the 500 ms.
        if (!refresh) {
            delay(500.toLong())
        }
        viewModel.startLoading()

        // With no stored filter for this event, an empty map is sent.
        val filter = viewModel.rankingRepository.rankingFilterDao.findByRankingId(
            viewModel.eventId,
        ) as RankingFilter?
        val raceId = viewModel.raceId.value ?: -1L
        val result = unwrapResource(
            viewModel.rankingRepository.fetchRankings(
                raceId,
                viewModel.eventId,
                state,
                filter?.filters ?: emptyMap<String, Any>(),
            ),
        ) as RankingPagedCollection?
        if (result != null) {
            // The cursor becomes null when there is no next page. It is stored before the visible
            // list is rebuilt.
            viewModel.nextCursor = result.pagination?.links?.next
            clearList(viewModel.visibleItems)
            RankingViewModel.appendPage(viewModel, result, false)
        }
        viewModel.stopLoading()
    }
}
