/*
 * Holds the ranking search screen's state. Text set on queryInput reaches RankingQueryHandler
 * through mergedResults, which starts searchRankings. Search results and page loads all land in
 * mergedResults, which is exposed again as visibleItems and participants. filterInput is
 * switch-mapped to a race lookup. Search and paging share nextCursor and previousCursor, and a new
 * search cancels the running one.
 */
package ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.ViewModelBase
import register.listeners.ObserverAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.RankingPagedCollection
import app.repository.RaceRepository
import app.repository.RankingRepository
import app.repository.fetchRankingFilter
import app.helpers.SharedHelpers
import event.state.EventState

class RankingViewModel(
    val rankingRepository: RankingRepository,
    val raceRepository: RaceRepository
) : ViewModelBase() {
    private val _queryInput: MutableLiveData<String?> = MutableLiveData<String?>()
    val queryInput: MutableLiveData<String?>
        get() = _queryInput

    val filterInput: MutableLiveData<Long> = MutableLiveData<Long>()
    /**
     * Each new id replaces the previous race LiveData, so results for an earlier id stop arriving.
     */
    val filteredResults: LiveData<Any?> = filterInput.switchMap(
        RankingQueryHandler(this, 0) as (Long) -> LiveData<Any?>
    )

    @JvmField var nextCursor: String? = null
    @JvmField var previousCursor: String? = null
    val mergedResults: MediatorLiveData<List<Any?>> =
        MediatorLiveData<List<Any?>>().apply {
            // MediatorLiveData observes this source only while mergedResults has an active
            // observer, so typed queries start searches only while the list is observed.
            addSource(
                queryInput,
                ObserverAdapter(RankingQueryHandler(this@RankingViewModel, 1), 0)
            )
        }

    val visibleItems: LiveData<List<Any?>> = mergedResults

    /** The ranked participants listed, writable so a changed participant (e.g. followed) can be replaced in place. */
    val participants: MediatorLiveData<List<Any?>>
        get() = mergedResults

    fun appendRankingHolders(
        response: RankingPagedCollection,
        prependToStart: Boolean
    ) {
        val newItems: List<Any?> = response.items
        // Starts from an empty list when no value has been set. For example, existing [A,B] with
        // page [C] gives [C,A,B] when prepending and [A,B,C] otherwise.
        val existingItems: MutableList<Any?> =
            mergedResults.value?.toMutableList() ?: ArrayList()
        val combinedItems: ArrayList<Any?> = ArrayList<Any?>()
        if (prependToStart) {
            combinedItems.addAll(newItems)
            combinedItems.addAll(existingItems)
        } else {
            combinedItems.addAll(existingItems)
            combinedItems.addAll(newItems)
        }

        this.mergedResults.setValue(combinedItems)
    }

    companion object {
        /** Adds a loaded page to the view model's list (LoadPagesContinuation's ranking load). */
        @JvmStatic
        fun appendPage(viewModel: RankingViewModel, page: RankingPagedCollection, prependToStart: Boolean) {
            viewModel.appendRankingHolders(page, prependToStart)
        }
    }

    var searchJob: Job? = null
    /**
     * Sent with every search request as the second filter argument; it starts at -1.
     */
    var pendingId: Long = -1L

    fun searchRankings(query: String?, loadMore: Boolean) {
        // Cancelling first means an older search still suspended in its fetch does not append its
        // page after the newer search cleared the list.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            if (!loadMore) {
                // A fresh search clears the list; loadMore keeps what is shown.
                mergedResults.value = emptyList()
            }
            // A null query only clears the list and turns the spinner off.
            if (query != null) {
                searchState.value = true
                // The first page of the ranking's participants that match the query; the pages
                // around it load through their cursors.
                val page = SharedHelpers.unwrapResource(
                    SharedHelpers.safeApiCall { rankingRepository.fetchRankingFilter(EventState.eventId, pendingId, "{}", mapOf("query" to query)) }
                )
                nextCursor = page?.pagination?.links?.next
                previousCursor = page?.pagination?.links?.previous
                page?.let { appendRankingHolders(it, false) }
            }
            searchState.value = false
        }
    }

    /** Whether a search runs; the screen shows its spinner meanwhile. */
    val searchState = MutableLiveData(false)

    /** Searches [query], the text of the search field, again: on a swipe as when typing. */
    fun refreshSearch(query: String, swipeInput: Boolean) {
        queryInput.value = query
        // A swipe stops the spinner only when no search job is active; otherwise the running
        // search turns it off when it ends.
        if (swipeInput && searchJob?.isActive != true) {
            searchState.value = false
        }
    }
}
