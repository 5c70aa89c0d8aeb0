package app.mireria

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import base.ViewModelBase
import editprofile.ScreenTracker as AnalyticsTracker
import app.list.model.ListItem
import app.prefs.AppPreferences
import app.repository.EventRepository
import app.repository.ProfileRepository
import com.bugsnag.android.Bugsnag
import event.state.EventState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.helpers.safeApiCall
import nu.veldezo.event_core.data.model.Event

class OverviewViewModel(
    val eventRepository: EventRepository,
    private val profileRepository: ProfileRepository,
    val analytics: AnalyticsTracker,
) : ViewModelBase() {
    private val eventOverviewFlow = eventRepository.mireRiaDao.mireRia()
    private val profileFlow = profileRepository.getProfile().asFlow()

    internal val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    /**
     * Emits nothing until both the overview and the profile have emitted, then a pair on every
     * change of either.
     */
    val overviewFlow = combine(
        eventOverviewFlow,
        profileFlow,
        ::Pair,
    )

    internal val _uiState = MutableStateFlow<List<ListItem>>(emptyList())
    val uiState: StateFlow<List<ListItem>> = _uiState
    /** The paging of the last events page the overview loaded. */
    var pagination: nu.veldezo.shared.data.model.Pagination? = null

    init {
        // Runs in viewModelScope, so this collection stops when the view model is cleared.
        viewModelScope.launch { OverviewRefreshBlock(this@OverviewViewModel, 0)() }

        // Clear current event
        AppPreferences.setSelectedEventId(null)

        val eventHolder = EventState.eventHolder
        // Writes only when an event is held, leaving an already empty holder untouched.
        if (eventHolder.value != null) {
            eventHolder.value = null
        }

        // Drop the event section from crash reports
        Bugsnag.clearMetadata("Event")

        refresh()
    }

    fun refresh() {
        // Each call launches another refresh, and calls made while one is running are not merged.
        viewModelScope.launch { OverviewRefreshBlock(this@OverviewViewModel, 1)() }
    }

    fun beforeRefresh() {
        _loading.value = true
    }

    fun afterRefresh() {
        _loading.value = false
    }

    /** Saves the event, or removes it from the saved events when it is saved. */
    fun toggleFavourite(event: Event) {
        viewModelScope.launch {
            safeApiCall {
                if (event.isFavourite) eventRepository.refreshFavouriteEvent(event.id) else eventRepository.refreshEvent(event.id)
            }
        }
    }

    /** Signs the profile up for the newsletter; the stored profile then hides the newsletter row. */
    fun onSignUpClicked() {
        viewModelScope.launch { profileRepository.updateProfile(mapOf("newsletter" to true)) }
    }

}
