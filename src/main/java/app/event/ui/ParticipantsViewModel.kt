package app.event.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.editprofile.ui.ObserverWrapper
import app.repository.ParticipantRepository
import base.ViewModelBase
import app.auth.LambdaDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination

class ParticipantsViewModel(
    val participantsRepository: ParticipantRepository
) : ViewModelBase() {
    var loadJob: Job? = null
    val searchResults = MutableLiveData<String>()
    var pagination: Pagination? = null
    val participants: MediatorLiveData<List<Participant>>
    val participantsView: LiveData<List<Participant>>

    /**
     * Adds the page's items to the current list and keeps its pagination for the next request.
     */
    private fun appendPage(page: PagedCollection<Participant>) {
        pagination = page.pagination
        participants.value = participants.value.orEmpty().toMutableList().apply {
            addAll(page.items)
        }
    }

    /** Whether a search is running; the screen's pull-to-refresh indicator shows it. */
    val loading: LiveData<Boolean>
        get() = loadingShown

    fun startLoading() = showLoading()

    fun stopLoading() = hideLoading()

    /** The search field's text becomes the query; the change searches after the usual wait. */
    fun setQuery(query: CharSequence?) {
        searchResults.value = query?.toString() ?: ""
    }

    /** Searches the current query again at once (pull to refresh, the keyboard's search key). */
    fun search() {
        search(searchResults.value ?: "", true)
    }

    /** A result row was tapped: the participant's detail sheet opens. */
    fun selectParticipant(participant: Participant) = ParticipantSelection.openDetail(participant)

    /** A participant's picture was tapped: the picture opens. */
    fun selectParticipantImage(participant: Participant) = ParticipantSelection.openPicture(participant)

    /** A running participant's live timing was asked for: the detail sheet opens on it. */
    fun selectLiveTimingDetails(participant: Participant) = ParticipantSelection.openDetail(participant)

    fun search(query: String?, refresh: Boolean) {
        // Cancel the previous load so an older response cannot overwrite a newer query's results.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(
            block = LoadPagesContinuation(
                this,
                refresh,
                query,
            ),
        )
    }

    /**
     * Static entry point so LoadPagesContinuation can reach the private appendPage.
     */
    companion object {
        @JvmStatic
        fun appendPage(
            viewModel: ParticipantsViewModel,
            page: PagedCollection<Participant>
        ) {
            viewModel.appendPage(page)
        }
    }

    init {
        val mediator = MediatorLiveData<List<Participant>>()
        mediator.addSource(
            searchResults,
            ObserverWrapper(
                LambdaDispatcher(11, this),
                6,
            ),
        )
        participants = mediator
        participantsView = participants
        // Load the unfiltered list at once; refresh skips the 500 ms wait.
        search("", true)
    }
}
