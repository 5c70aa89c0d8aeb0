package di

import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData as M_2
import androidx.lifecycle.MutableLiveData as N_2
import androidx.lifecycle.e0_2
import androidx.lifecycle.viewModelScope
import client.plugin.AnalyticsEvent
import helpers.isOnline
import kotlinx.coroutines.launch
import loading.refreshProfile
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Participant
import queue.EventQueue
import repository.ProfileRepository
import session.EventSession
import tracking.AnalyticsParams
import app.util5.AppUtils
import base.ViewModelBase

class ProfileViewModel(
    profileRepository: ProfileRepository,
    analytics: AnalyticsTracker
) : ViewModelBase() {
    /**
     * Kept public because ProfileRefreshContinuation reads the repository directly.
     */
    val profileRepository = profileRepository

    val analytics = analytics

    // One-off triggers, each exposed through its own LiveData
    private val editProfileTrigger = N_2<Boolean>()
    val editProfileEvent: M_2<Boolean> = AppUtils.distinctLiveData(editProfileTrigger)
    private val logoutTrigger = N_2<Boolean>()
    val logoutEvent: M_2<Boolean> = AppUtils.distinctLiveData(logoutTrigger)
    private val favoritesTrigger = N_2<Boolean>()
    val favoritesEvent: M_2<Boolean> = AppUtils.distinctLiveData(favoritesTrigger)
    private val myEventsTrigger = N_2<Boolean>()
    val myEventsEvent: M_2<Boolean> = AppUtils.distinctLiveData(myEventsTrigger)
    private val notificationsTrigger = N_2<Boolean>()
    val notificationsEvent: M_2<Boolean> = AppUtils.distinctLiveData(notificationsTrigger)
    private val shareTrigger = N_2<Boolean>()
    val shareEvent: M_2<Boolean> = AppUtils.distinctLiveData(shareTrigger)
    private val loginTrigger = N_2<Boolean>()
    val loginEvent: M_2<Boolean> = AppUtils.distinctLiveData(loginTrigger)
    private val qrCodeTrigger = N_2<Boolean>()
    val qrCodeEvent: M_2<Boolean> = AppUtils.distinctLiveData(qrCodeTrigger)
    private val connectStartNumberTrigger = N_2<Boolean>()
    val connectStartNumberEvent: M_2<Boolean> = AppUtils.distinctLiveData(connectStartNumberTrigger)
    private val settingsTrigger = N_2<Boolean>()
    val settingsEvent: M_2<Boolean> = AppUtils.distinctLiveData(settingsTrigger)

    // Profile loading
    val refreshing = N_2<Boolean>(false)
    /**
     * Refers to the same object as refreshing, not a copy; every State property below does the
     * same for its source.
     */
    val refreshingState = refreshing
    val profileLiveData = e0_2.f(profileRepository.observeProfile())
    val activities = N_2<List<ListUpdate>>()
    val activitiesState = activities
    val participants = N_2<List<Participant>>()
    val participantsState = participants
    val recommendedActions = N_2<List<RecommendedAction>>(emptyList())
    val recommendedActionsState = recommendedActions

    /**
     * The two queues differ only in the argument given to EventQueue.
     */
    private val navigationEvents = EventQueue(1)
    val navigationEventsState = navigationEvents
    private val toastEvents = EventQueue(3)
    val toastEventsState = toastEvents

    init {
        initialize()
    }

    // Initialization
    private fun initialize() {
        // Offline at construction means nothing loads until launchWhenOnline is called again.
        launchWhenOnline(false) {}
    }

    // Load profile
    fun launchWhenOnline(force: Boolean, completion: () -> Unit) {
        if (isOnline()) {
            viewModelScope.launch {
                refreshProfile(force, this@ProfileViewModel, completion)
            }
        }
    }

    fun loadParticipants() {
        // Mode 3 reaches the participants branch of ProfileRefreshContinuation.
        viewModelScope.launch(block = ProfileRefreshContinuation(this, 3))
    }

    fun onSettingsClick() {
        // The analytics event is tracked before the trigger fires, so it is recorded even if
        // nothing observes the trigger.
        analytics.tracker.track(AnalyticsEvent("profile_click_settings", AnalyticsParams()))
        AppUtils.postTrue(settingsTrigger)
    }

    fun onConnectStartNumberClick() {
        analytics.tracker.track(AnalyticsEvent("profile_click_connect_start_number", AnalyticsParams()))
        AppUtils.postTrue(connectStartNumberTrigger)
    }

    fun onLogoutClick() {
        analytics.tracker.track(AnalyticsEvent("profile_click_logout", AnalyticsParams()))
        AppUtils.postTrue(logoutTrigger)
    }

    /**
     * Keys whose value fails the check are still passed to AnalyticsParams, holding null.
     */
    fun trackProfileView(isSignedIn: Boolean) {
        // An event id of -1 and an empty event name mean no event is selected
        val params = mapOf(
            "signed_in" to isSignedIn.toString(),
            "event_id" to EventSession.eventId().takeIf { it != -1L }?.toString(),
            "event_name" to EventSession.eventName().takeIf { it.length > 0 }
        )
        analytics.tracker.track(AnalyticsEvent("profile_view", AnalyticsParams(params)))
    }
}
