package di

import editprofile.ScreenTracker as AnalyticsTracker
import androidx.lifecycle.MutableLiveData as M_2
import androidx.lifecycle.MutableLiveData as N_2
import androidx.lifecycle.e0_2
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import client.plugin.AnalyticsEvent
import helpers.isOnline
import android.net.Uri
import app.helpers.safeApiCall
import app.helpers.unwrapResource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import loading.refreshProfile
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Participant
import queue.EventQueue
import app.repository.ProfileRepository
import event.state.EventState
import analytics.AnalyticsParams
import app.util5.AppUtils
import base.ViewModelBase
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.profile.ProfileAction
import nu.veldezo.event_core.feature.profile.ProfileItem
import nu.veldezo.event_core.feature.profile.ProfileToastType
import nu.veldezo.event_core.feature.profile.ProfileEvent
import nu.veldezo.event_core.feature.profile.PendingParticipant
import nu.veldezo.event_core.feature.profile.TaggedEvent
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType
import nu.veldezo.shared.data.network.Status
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import app.live.LiveEvent
import remote.Resource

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
    /** Each Log out tap once: a view of the tab made later (after signing in again) doesn't get the last tap again. */
    val logoutEvent: M_2<Boolean> = LiveEvent<Boolean>().apply { addSource(logoutTrigger) { emit(it) } }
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
    /** The stored profile while signed in; signed out (a device may hold an anonymous one) the tab shows none. */
    val profileLiveData = profileRepository.getProfile().map { it?.takeIf { session.Session.isSignedIn() } }
    val activities = N_2<List<ListUpdate>>()
    val activitiesState = activities
    val participants = N_2<List<Participant>>()
    val participantsState = participants
    val recommendedActions = N_2<List<RecommendedAction>>(emptyList())
    val recommendedActionsState = recommendedActions

    /**
     * The two queues differ only in the argument given to EventQueue.
     */
    private val navigationEvents = EventQueue<ProfileAction>()
    val navigationEventsState = navigationEvents
    val toastEvents = EventQueue<ProfileToastType>()
    val toastEventsState = toastEvents

    /** The part of the event onboarding to open next, as the profile load finds it. */
    val onboardingEvents = EventQueue<nu.veldezo.event_core.data.model.OnboardingPart>()

    // The sections of the profile tab, built from the stored profile and the loaded lists
    val dataLiveData = profileLiveData.map { profile ->
        if (profile == null) emptyList() else listOf(
            ProfileItem(R.string.profile_edit, null) { navigationEvents.emit(ProfileAction.ShowProfile) },
            ProfileItem(R.string.profile_date_of_birth, profile.dateOfBirth?.toString()) { navigationEvents.emit(ProfileAction.ShowProfile) },
            ProfileItem(R.string.profile_country, profile.country) { navigationEvents.emit(ProfileAction.ShowProfile) },
        )
    }
    val connectStartNumberLiveData = profileLiveData.map { profile ->
        if (profile == null || !EventState.hasEvent()) null
        else ProfileItem(R.string.profile_start_number, profile.eventSettings?.startNumber) {
            onConnectStartNumberClick()
            navigationEvents.emit(ProfileAction.StartConnect)
        }
    }
    val connectLiveData = profileLiveData.map { profile ->
        if (profile == null) emptyList() else listOf(
            ProfileItem(R.string.profile_following, profile.followingCount.toString()),
            ProfileItem(R.string.profile_followers, profile.followersCount.toString()),
        )
    }
    val linkedQrLiveData = profileLiveData.map { profile ->
        if (profile == null) emptyList() else listOf(
            ProfileItem(R.string.profile_linked_participant, profile.participant?.fullName()) {
                if (profile.participant != null) navigationEvents.emit(ProfileAction.StartLinkedService)
                else toastEvents.emit(ProfileToastType.QR_DETAILS)
            },
        )
    }
    val eventsLiveData = profileLiveData.map { profile ->
        if (profile == null || !EventState.hasEvent()) emptyList()
        else listOf(ProfileItem(R.string.profile_event, EventState.eventName))
    }
    val pendingLiveData = participants.map { list ->
        list.map { ProfileItem(R.string.profile_followed_participant, it.fullName()) }
    }
    val activitiesLiveData = activities.map { list ->
        list.mapNotNull { update ->
            when (update) {
                is ListUpdate.ParticipantStarted -> ProfileItem(R.string.profile_activity_started, update.title)
                is ListUpdate.ParticipantFinished -> ProfileItem(R.string.profile_activity_finished, update.title)
                else -> null
            }
        }
    }
    val settingsTriggerLiveData = profileLiveData.map {
        listOf(ProfileItem(R.string.profile_settings, null) {
            onSettingsClick()
            navigationEvents.emit(ProfileAction.StartSettings)
        })
    }
    val settingsLiveData = profileLiveData.map {
        listOf(ProfileItem(R.string.profile_about, null) { navigationEvents.emit(ProfileAction.StartAbout) })
    }
    val logoutLiveData = profileLiveData.map { profile ->
        if (profile == null) emptyList() else listOf(ProfileItem(R.string.profile_logout, null) { onLogoutClick() })
    }

    /**
     * The event profile's timeline: the updates header with the profile's activities, or the
     * empty row while it has none.
     */
    val timelineLiveData: LiveData<Resource<List<Any>>> = activities.map { list ->
        val rows = listOf<Any>(UpdateHeaderType.UPDATES) + list.ifEmpty { listOf("updates_empty") }
        Resource(Status.SUCCESS, rows, null)
    }

    /** The global profile's events: those its participants take part in, one row per event. */
    val profileEventsLiveData: LiveData<Resource<List<ProfileEvent>>> = participants.map { list ->
        Resource(Status.SUCCESS, list.mapNotNull { ProfileEvent.of(it) }.distinctBy { it.event.id }, null)
    }

    /** Fires when the profile's start number changes (a start number was connected or removed). */
    val startNumberChanged = LiveEvent<String?>()

    /** Fires when the event the app follows changes. */
    val activeEventChanged = LiveEvent<Long?>()

    /** Fires once for each participant of the profile that waits to be linked. */
    val pendingParticipantEvent = LiveEvent<PendingParticipant>()
    private val announcedPending = HashSet<Long>()

    init {
        // Each change after the first value is announced; the first value is the state the
        // screen opens with.
        var startNumber: Any? = Unset
        observeWhileAlive(profileLiveData.map { it?.eventSettings?.startNumber }.distinctUntilChanged()) { number ->
            if (startNumber !== Unset) startNumberChanged.emit(number)
            startNumber = number
        }
        var eventId: Any? = Unset
        observeWhileAlive(EventState.eventFlow.map { it?.id }.distinctUntilChanged()) { id ->
            if (eventId !== Unset) activeEventChanged.emit(id)
            eventId = id
        }
        observeWhileAlive(participants) { list ->
            list.filter { !it.isLinkedParticipant && announcedPending.add(it.id) }.forEach { participant ->
                ProfileEvent.of(participant)?.let {
                    pendingParticipantEvent.emit(PendingParticipant(participant, TaggedEvent(it.event)))
                }
            }
        }
    }

    private object Unset

    /** Observes [source] until the view model is cleared. */
    private fun <T> observeWhileAlive(source: LiveData<T>, block: (T) -> Unit) {
        val observer = androidx.lifecycle.Observer<T> { block(it) }
        source.observeForever(observer)
        addCloseable { source.removeObserver(observer) }
    }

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

    /** A file in the app's cache that the camera writes a new profile picture to. */
    fun slidesObtainCameraTempUri(): Uri = Uri.fromFile(File(EventState.context.cacheDir, "profile_picture.jpg"))

    /** Uploads the picture at uri as the profile picture and stores the profile the server returns. */
    fun slidesUploadProfileBackground(uri: Uri) {
        viewModelScope.launch {
            refreshing.value = true
            val bytes = withContext(Dispatchers.IO) {
                EventState.context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            }
            if (bytes != null) {
                val body = bytes.toRequestBody("image/jpeg".toMediaType())
                val api = profileRepository.profileApi
                val result = safeApiCall {
                    if (EventState.hasEvent()) api.uploadAvatarForEvent(body, EventState.eventId) else api.uploadAvatar(body)
                }
                unwrapResource(result)?.let { profileRepository.saveProfile(it) }
            }
            refreshing.value = false
        }
    }

    /** Loads the profile again from the server (the profile screens' pull to refresh). */
    fun refreshData() = launchWhenOnline(true) {}

    /** Makes [event] the one the app follows: it is remembered and becomes the open event. */
    fun updateActiveEvent(event: nu.veldezo.event_core.data.model.Event) {
        app.prefs.AppPreferences.setSelectedEventId(event.id)
        EventState.eventFlow.value = event
        refreshData()
    }

    /** The profile's participant with its race result, loaded while the race runs or after it. */
    val results = N_2<List<Participant>>(emptyList())

    /** Asks the server for the profile again and takes its participant's result. */
    suspend fun loadResults() {
        val profile = unwrapResource(profileRepository.refreshProfile())
        results.value = listOfNotNull(profile?.participant)
    }

    /** The profile screens' form: [auth] says whether the user is signed in, [screen] which profile is shown. */
    fun trackProfileView(auth: Boolean, screen: String = "profile") {
        analytics.tracker.track(AnalyticsEvent("${screen}_view", AnalyticsParams(mapOf("signed_in" to auth.toString()))))
    }

    /**
     * Keys whose value fails the check are still passed to AnalyticsParams, holding null.
     */
    fun trackProfileView(isSignedIn: Boolean) {
        // An event id of -1 and an empty event name mean no event is selected
        val params = mapOf(
            "signed_in" to isSignedIn.toString(),
            "event_id" to EventState.eventId.takeIf { it != -1L }?.toString(),
            "event_name" to EventState.eventName.takeIf { it.length > 0 }
        )
        analytics.tracker.track(AnalyticsEvent("profile_view", AnalyticsParams(params)))
    }
}
