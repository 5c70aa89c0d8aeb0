package timeline

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.helpers.SharedHelpers
import app.prefs.AppPreferences
import app.repository.EventRepository
import app.repository.NotificationRepository
import app.repository.ParticipantRepository
import app.repository.ProfileRepository
import app.repository.SettingsRepository
import app.repository.TimelineRepository
import base.ViewModelBase
import client.plugin.AnalyticsEvent
import combine.LiveDataCombiner
import config.ConfigBridge
import analytics.ClickParams
import editprofile.ScreenTracker
import event.state.EventState
import events.MutableEvent
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.shared.data.model.Pagination

/**
 * The information tab of an event (the "event_id" argument, else the selected event): the event
 * itself, its timeline from the server (header, shortcuts and pages of updates), the participants
 * the user follows and the tab's one-off prompts.
 */
class EventDetailViewModel(
    handle: SavedStateHandle,
    val application: Application,
    val eventConfigBridge: ConfigBridge,
    val eventRepository: EventRepository,
    val timelineRepository: TimelineRepository,
    val participantRepository: ParticipantRepository,
    val notificationRepository: NotificationRepository,
    val profileRepository: ProfileRepository,
    val settingsRepository: SettingsRepository,
    val analytics: ScreenTracker,
) : ViewModelBase() {

    /** -1 stands for no argument, as for no selected event. */
    val eventId: Long = handle.get<Long>("event_id")?.takeIf { it != -1L } ?: AppPreferences.getSelectedEventId() ?: -1L

    /** The timeline shown; the server's, or the stored one while the server can't be reached. */
    val timeline = MediatorLiveData<Timeline>().apply {
        addSource(timelineRepository.observeTimeline().asLiveData()) { stored -> if (value == null && stored != null) value = stored as Timeline }
    }
    var timelineId: Long? = null

    /** The page of updates loaded last; its next link loads the following page. */
    var pagination: Pagination? = null

    val eventTitle: LiveData<Timeline>
        get() = timeline

    /** Whether a reload runs (the pull-to-refresh spinner). */
    val eventDetailsLive = MutableLiveData(false)

    /** The user's profile and the participants they follow. */
    val participantsLive: LiveData<FollowingState> =
        LiveDataCombiner.combine(profileRepository.getProfile(), participantRepository.getFollowingParticipants()).map { (profile, following) ->
            FollowingState(profile, following.orEmpty())
        }

    /** Whether there is an event to head the tab. */
    val participantsState: LiveData<Boolean> = EventState.eventFlow.map { it != null }

    /** Whether the updates of the races are shown, as the user last chose. */
    val raceUpdatesPref = MutableLiveData(AppPreferences.defaultPreferences.getBoolean("event_race_updates", true))
    val raceUpdatesFlow: LiveData<Boolean>
        get() = raceUpdatesPref

    /** Whether the header opens expanded: for an event never opened that started weeks ago. */
    val raceUpdatesFlag = MutableLiveData(false)
    val eventTimelineLive: LiveData<Boolean>
        get() = raceUpdatesFlag

    /**
     * For the title bar the timeline hub composes: whether the event has a support chat (the chat
     * button), whether it runs now (the race updates button) and whether the prompt to switch to
     * race updates shows (the same flag as [eventTimelineLive]).
     */
    val lapsEnabled: LiveData<Boolean> = EventState.eventFlow.map { it?.closeChannelId != null }
    val passlanesEnabled: LiveData<Boolean> = EventState.eventFlow.map { it?.state == nu.veldezo.event_core.data.model.RaceState.DURING }
    val sourceSelected: kotlinx.coroutines.flow.StateFlow<Boolean> =
        raceUpdatesFlag.asFlow().stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, false)

    /** Asks the tab to show the event's welcome. */
    val showWelcomeEvent = MutableEvent<Boolean>()
    val refreshEventState: LiveData<Boolean>
        get() = showWelcomeEvent

    /** Asks the tab to show where the features are, once. */
    val featureDiscoveryEvent = MutableEvent<Boolean>()

    /** The stored is_single_event flag negated; without it the app serves several events. */
    fun isMultiEvent(): Boolean = !AppPreferences.defaultPreferences.getBoolean("is_single_event", false)

    fun trackTimelineClick(title: String, id: Long) {
        analytics.tracker.track(AnalyticsEvent("timeline_click_event_update", ClickParams(title, id)))
    }

    /** Loads the event from the server (the stored one when it can't) and makes it the current event. */
    suspend fun fetchEvent() {
        val event = SharedHelpers.unwrapResource(SharedHelpers.safeApiCall { eventRepository.refreshEvent(eventId) })
            ?: eventRepository.getEvent(eventId)
        if (event != null) {
            EventState.selectEvent(event)
            registerCloseUser(event)
        }
    }

    /**
     * Registers the signed-in user with the chat SDK, once, for an event that has a chat; the
     * registration then joins the event's chat ([CloseChatRegistration]).
     */
    private fun registerCloseUser(event: nu.veldezo.event_core.data.model.Event) {
        if (event.closeChannelId == null || AppPreferences.defaultPreferences.getBoolean("has_registered_close_user", false)) return
        viewModelScope.launch {
            val profile = profileRepository.fetchLocalProfiles() ?: return@launch
            com.garvizo.close.channel.sdk.CloseChannelController.getInstance(application)
                .registerUser(profile.id.toString(), profile.firstName, CloseChatRegistration(this@EventDetailViewModel, event, profile, 0)::invoke)
        }
    }

    /** Loads the first page of the timeline. */
    suspend fun loadTimeline() {
        TimelineRefreshCoroutine(this, null, 0).invoke(viewModelScope)
    }

    /** Reloads the event and the timeline. */
    fun refresh() {
        viewModelScope.launch(block = TimelineRefreshCoroutine(this, null, 0))
    }

    /** Runs the tab's checks on return ([check]); the main screen then shows what is due ([show]). */
    fun checkOnboardingParts(check: () -> Any, show: (Long) -> Unit) {
        check()
        show(eventId)
    }

    /** Remembers that this event was opened. */
    fun saveOpenedEvent() {
        val opened = AppPreferences.getOpenedEvents(AppPreferences.defaultPreferences)
        if (!opened.contains(eventId)) {
            AppPreferences.defaultPreferences.edit().putString("opened_events", (opened + eventId).joinToString(",")).apply()
        }
    }

    fun saveAlreadyOpenedEvent() = saveOpenedEvent()
}
