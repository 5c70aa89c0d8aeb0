package app.main

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.async.SuspendTask
import app.auth.AuthManager
import editprofile.ScreenTracker as AnalyticsTracker
import app.elevation.AuthHolder
import app.helpers.SharedHelpers
import app.live.LiveEvent
import app.login.ClickActionListener
import app.prefs.AppPreferences
import app.registry.SharedRegistry
import app.repository.EventRepository
import app.repository.GpsLiveTrackingSessionRepository
import app.repository.GpsPingRepository
import app.repository.NotificationRepository
import app.repository.ParticipantRepository
import app.repository.ProfileRepository
import app.repository.UserRepository as RemoteCallRequest
import app.repository.SettingsRepository
import app.requests.MessageViewHolderFactory
import app.requests.StartupEventLoader
import app.routes.RouteRequest
import app.setup.SdkSetupLambda
import app.tasks.ActionTask
import app.tasks.TargetTask
import app.tracking.map.PreferenceDialogClickListener
import app.ui.compose.MessageDialog
import app.util5.AppUtils
import base.ViewModelBase
import storage.Storage
import eventui.DialogClickListener
import event.state.EventState
import com.squareup.moshi.Moshi as F_2
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventAlert
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.OnboardingPart
import errors.ErrorEvents
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Route
import nu.veldezo.event_core.data.model.Split
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.shared.analytics.Provider
import com.garvizo.close.channel.sdk.CloseChannelController
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.navigation.NavDirections
import androidx.navigation.ActionOnlyNavDirections
import android.os.Bundle
import models.OpenParticipant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.sportid.data.model.User
import notificationsettings.NotificationSettings

class MainViewModel(
    internal val application: Application,
    internal val savedState: SavedStateHandle,
    internal val pushTokenRepository: RemoteCallRequest,
    internal val profileRepository: ProfileRepository,
    internal val participantsRepository: ParticipantRepository,
    internal val eventRepository: EventRepository,
    private val notificationsRepository: NotificationRepository,
    private val settingsRepository: SettingsRepository,
    internal val gpsLiveTrackingRepository: GpsLiveTrackingSessionRepository,
    supabaseAuthenticationRepository: AuthHolder,
    internal val gpsPingRepository: GpsPingRepository,
    internal val syncService: MessageViewHolderFactory,
    internal val gpsSyncService: StartupEventLoader,
    internal val moshi: F_2,
    val analytics: AnalyticsTracker,
) : ViewModelBase() {
    private val mutableEvents = LiveEvent<List<Event>>(3)
    val events = mutableEvents

    private val mutableParticipants = LiveEvent<List<Participant>>(3)
    val participants = mutableParticipants

    private val mutableRoutes = LiveEvent<List<Route>>(3)
    val routes = mutableRoutes

    private val mutableSplits = LiveEvent<List<Split>>(3)
    val splits = mutableSplits

    private val mutableAlerts = LiveEvent<List<EventAlert>>(3)
    val alerts = mutableAlerts

    private val mutableLoading = LiveEvent<Boolean>(1)
    val loading = mutableLoading

    /** Fired when the user closes the circuit breaker dialog (the app may try again). */
    val event = LiveEvent<Unit>(1)

    private val mutableNotificationActions = LiveEvent<NotificationAction>(1)
    private val mutableScreenDirections = LiveEvent<NavDirections>()
    val notificationActions = mutableNotificationActions

    /**
     * Filtering repeats here means the switchMap below re-runs only when the profile value
     * actually changes.
     */
    private val profileLiveData = this.profileRepository.getProfile().distinctUntilChanged()

    internal val mutableParticipant = LiveEvent<Participant>(1)
    val participant = mutableParticipant

    val profileFlow = profileLiveData.switchMap(ProfileSwitchMapper(0, this)).distinctUntilChanged()

    val gpsTrackingState = gpsLiveTrackingRepository.observeSession().map { SdkSetupLambda(5)(it) as Boolean }

    private val participantsFlow = this.participantsRepository.getFollowingParticipants().asFlow()
    /**
     * Both properties expose the same participants flow, one as LiveData bound to viewModelScope
     * and one as the raw flow.
     */
    val participantsLiveData = AppUtils.asLiveData(participantsFlow, viewModelScope, 5000L)
    val participantsState = participantsFlow

    var startupState: StartupState?
    val startTimeMillis: Long

    init {
        val savedStateHandle = this.savedState
        // A missing key or JSON that fails to parse leaves startupState null instead of failing
        // construction.
        val startupState = savedStateHandle.get<String>("startup_state")?.let { stateJson ->
            try {
                this.moshi.adapter(StartupState::class.java).fromJson(stateJson)
            } catch (e: Exception) {
                null
            }
        }
        this.startupState = startupState
        // Wall-clock time at construction, so it resets whenever a new instance is created.
        this.startTimeMillis = Date().time
        viewModelScope.launch(block = MainTask(this, null, 0))
        viewModelScope.launch(block = MainTask(this, null, 1))
        // This runs on its own IO scope rather than viewModelScope, so clearing the ViewModel does
        // not cancel it.
        CoroutineScope(Dispatchers.IO).launch(block = SuspendTask(supabaseAuthenticationRepository, null, 9))
    }

    suspend fun refreshProfile() {
        SharedHelpers.unwrapResource(this.profileRepository.refreshProfile())
    }

    suspend fun registerPushToken() {
        // When no token has been stored, registration still runs, with an empty string.
        val pushToken = AppPreferences.defaultPreferences.getString("push_token", null) ?: ""
        SharedHelpers.unwrapResource(this.pushTokenRepository.registerPushToken(pushToken))
    }

    suspend fun logout(updateProfile: Boolean) {
        this.analytics.client.setUserProperty(
            "signed_in",
            false.toString(),
            listOf(Provider.FIREBASE)
        )

        // The push token is registered before the optional profile refresh, and both finish before
        // the local device identifier is checked.
        registerPushToken()

        if (updateProfile) {
            refreshProfile()
        }

        AuthManager.logout(true)

        // Creates the persistent device identifier once
        val sharedPreferences = Storage.shouldBackupPreferences
        // The identifier is written only when absent; the log out above cleared the old one.
        if (sharedPreferences.getString("unique_identifier", null) == null) {
            val randomUUID: String? = UUID.randomUUID().toString()
            if (randomUUID != null) {
                val editor = Storage.shouldBackupPreferences.edit()
                AppUtils.putPreference(editor, Pair("unique_identifier", randomUUID))
                editor.apply()
            }
        }
        SharedRegistry.logger.debug("UUID: %s", Storage.shouldBackupPreferences.getString("unique_identifier", null))
        // Sync and backup start only after the identifier exists, so both can read it.
        this.syncService.sync(true)
        scheduleBackup()
    }

    fun observeRoutes(target: RouteRequest) {
        viewModelScope.launch(block = TargetTask(this, target, null, 14))
    }

    fun handleNotificationAction(notificationId: Long, action: NotificationAction) {
        // The action is emitted first and always; marking as read is separate and does not delay
        // it.
        this.mutableNotificationActions.emit(action)
        // -1 means there is no notification record to mark as read.
        if (notificationId != -1L) {
            viewModelScope.launch {
                SharedHelpers.unwrapResource(notificationsRepository.markAsRead(notificationId))
            }
        }
    }

    fun showEventDialog(context: Context, event: Event) {
        // Active events go through a confirmation dialog first; inactive ones start the action
        // task straight away without asking.
        if (event.isActive) {
            val messageDialog = MessageDialog(context, 0)
            messageDialog.setHeader(R.string.CONFIRM_DELETE_ACCOUNT_TITLE)
            messageDialog.setMessage(R.string.TEXT_DELETE_ACCOUNT_HAS_ACTIVE_EVENT)
            messageDialog.setPositiveButton(
                R.string.ERROR_CTA,
                DialogClickListener(2, this, event)
            )
            messageDialog.setNegativeButton(
                context.getString(R.string.NOTICE_CANCEL),
                PreferenceDialogClickListener(1)
            )
            messageDialog.show()
        } else {
            viewModelScope.launch(block = ActionTask(this, event, null, 17))
        }
    }

    fun confirmParticipantRemoval(
        context: Context,
        participant: Participant,
        onConfirm: () -> Unit,
    ) {
        // Linked participants need confirmation before removal; unlinked ones are handled
        // immediately.
        if (participant.isLinkedParticipant) {
            val messageDialog = MessageDialog(context, 0)
            messageDialog.setHeader(R.string.ACCOUNT_UNLINK_PROMPT_TITLE)
            messageDialog.setMessage(R.string.ACCOUNT_UNLINK_PROMPT_MESSAGE)
            messageDialog.setPositiveButton(
                R.string.ERROR_CTA,
                DialogClickListener(3, this, participant)
            )
            messageDialog.setNegativeButton(
                context.getString(R.string.NOTICE_CANCEL),
                ClickActionListener(12, onConfirm)
            )
            messageDialog.show()
        } else {
            viewModelScope.launch(block = ActionTask(this, participant, null, 18))
        }
    }

    fun scheduleBackup() {
        // Tied to viewModelScope, so a pending backup is cancelled with the ViewModel, and each
        // call launches a separate task.
        viewModelScope.launch(block = MainTask(this, null, 5))
    }

    /** Adds the event to the user's saved events (fetched anew from the server). */
    suspend fun pinEvent(event: Event) {
        SharedHelpers.unwrapResource(SharedHelpers.safeApiCall { eventRepository.refreshEvent(event.id) })
    }

    /** Brings the participant's stored data up to date from the server. */
    suspend fun pinParticipant(participant: Participant) {
        participantsRepository.refreshParticipant(participant)
    }

    // The names the background tasks read.
    internal val profileState: LiveData<Profile?> get() = profileLiveData
    internal val participantsSource get() = participantsLiveData
    internal val showLoading get() = mutableLoading

    // What the main screen observes and calls.

    /** The signed-in profile; null while nobody is signed in. */
    val profile: LiveData<Profile?> = profileLiveData

    /** The signed-in user's own participant, followed live. */
    val activeParticipant = profileFlow

    /** The running GPS recording of the user's race; null when none runs. */
    val activeRound = gpsLiveTrackingRepository.observeSession()

    /** Fires once when a running GPS recording stops. */
    val recordingStopped: LiveData<Unit> = MediatorLiveData<Unit>().apply {
        var recording = false
        addSource(gpsTrackingState) { started ->
            if (recording && !started) value = Unit
            recording = started
        }
    }

    /** Where an opened notification leads: the screen of its action, when the app has one. */
    val navigationEvent: LiveData<NavDirections> = MediatorLiveData<NavDirections>().apply {
        addSource(notificationActions) { action -> NotificationDirections.of(action)?.let { value = it } }
        addSource(screenDirections) { value = it }
    }

    private val screenDirections: LiveEvent<NavDirections> get() = mutableScreenDirections

    /** Links to open inside the app. */
    val deepLinks = LiveEvent<Uri>()

    /** Failures of the startup work, for the log, and the errors that requests and screens report for the app to show (ErrorEvents). */
    val errors = LiveEvent<Any>()

    /** Messages (string resources) to show once. */
    val messages = LiveEvent<Int>()

    /** Unread chat messages over all the user's chat channels. */
    val closeUnreadCount = MutableLiveData<Int>()

    /** The newest data version the app has seen. */
    val latestVersion = MutableLiveData<Long?>()

    /** The version of the live tracking data in use. */
    val liveTrackingVersion = MutableLiveData<Long?>()

    /** With an event selected: hands the onboarding part due for the signed-in user (if any) to [callback]. */
    fun onEventAvailable(callback: (OnboardingPart) -> Unit) {
        val profile = profile.value ?: return
        val part = profile.eventSettings?.onboarding ?: OnboardingPart.None
        part.getNextPart(profile)?.let(callback)
    }

    /** Resolves where the app starts from the launch intent and hands the state to callback. */
    fun getInitialStartupState(intent: Intent, callback: ItemQueueProcessor) {
        viewModelScope.launch {
            try {
                StartupIntentHandler(this@MainViewModel, intent, callback).handle()
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                errors.emit(e)
                callback(StartupState.RequiresEventSelection)
            }
        }
    }

    /** A granted notification permission registers the device for push messages. */
    fun onNotificationPermissionResult(granted: Boolean) {
        if (granted) {
            viewModelScope.launch { registerPushToken() }
        }
    }

    /** A user who signs in gets the profile and the followed participants loaded, as the screens' sign-ins do. */
    fun onUserChanged(user: User?) {
        if (user != null) {
            refreshData()
        }
    }

    fun checkCloseUnreadCount() {
        CloseChannelController.getInstance(application).getChannels(
            onSuccess = { channels -> closeUnreadCount.postValue(channels.sumOf { it.unreadMessages }) },
        )
    }

    // What the other screens share through it.

    /**
     * Fires once each time the stored profile changes after it was first read (an update saved), to
     * the screens observing it then: one that comes later (the start number sheet) isn't handed an older change.
     */
    val profileUpdated = LiveEvent<Unit>()

    private var profileSeen = false
    private val profileUpdateObserver = androidx.lifecycle.Observer<Profile?> {
        if (profileSeen && profileUpdated.hasObservers()) profileUpdated.emit(Unit)
        profileSeen = true
    }

    /** The selected event as it changes; the screens tinted in its colours follow it. */
    val eventFlags: LiveData<Event?> = EventState.eventFlow

    init {
        profileLiveData.observeForever(profileUpdateObserver)
        viewModelScope.launch { ErrorEvents.errors.collect { errors.emit(it) } }
    }

    override fun onCleared() {
        profileLiveData.removeObserver(profileUpdateObserver)
        super.onCleared()
    }

    /** Tells the chat service whether this device may show its push messages. */
    fun updateNotificationSettings(settings: NotificationSettings) {
        val token = AppPreferences.defaultPreferences.getString("push_token", null)
        CloseChannelController.getInstance(application).registerPushInfo(token, settings.enabled, onSuccess = {})
    }

    // What the screens call on the shared view model.

    /** The event picked on the events map. */
    val focusedEvent = MutableLiveData<Event?>()

    /** The event the app is showing. */
    val selectedEvent: Event get() = EventState.eventFlow.value!!

    /** The race of the user's own participant; the ranking opens on it. */
    val raceSelection: LiveData<Race?> = activeParticipant.map { it?.race }

    /** The followed participants; the ranking reloads when they change. */
    val favorites: LiveData<List<Participant>> = participantsLiveData.distinctUntilChanged()

    /** The signed-in profile, for the screens that show its name and picture. */
    val startTimeLive: LiveData<Profile?> get() = profile

    /** Index of the bottom tab to select. */
    val selectedTab = LiveEvent<Int>()

    /** Fires when the user taps the bottom tab already shown. */
    val tabReselected = LiveEvent<Unit>()

    /** Location requests: true opens the location settings, false asks for the permission again. */
    val locationRequests = LiveEvent<Boolean>()

    /** true: back to the start screen; false: one screen back. */
    val backRequests = LiveEvent<Boolean>()

    /** The state of the create-profile button. */
    val createProfileState = MutableLiveData(ButtonState(false))

    fun selectTab(index: Int) = selectedTab.emit(index)

    /** Selects the event and opens its information tab. */
    fun openEvent(event: Event) {
        EventState.selectEvent(event)
        mutableScreenDirections.emit(ScreenDirections(R.id.information_fragment, Bundle().apply { putLong("event_id", event.id) }))
    }

    /** Opens connecting a start number, where the user's participation is checked. */
    fun openParticipantScanner() = mutableScreenDirections.emit(ActionOnlyNavDirections(R.id.action_open_connect_start_number))

    /** Opens the profile with the user's marked pictures. */
    fun openMyMarkings() = mutableScreenDirections.emit(ActionOnlyNavDirections(R.id.profile_fragment))

    /** Opens the screen [directions] lead to (a screen's view model asks for it; the activity navigates). */
    fun openScreen(directions: NavDirections) = mutableScreenDirections.emit(directions)

    fun openParticipant(participant: Participant) = handleNotificationAction(-1L, OpenParticipant(participant.id, participant.eventId))

    fun selectedFollowing(participant: Participant) = openParticipant(participant)

    fun retryGPS() = locationRequests.emit(false)

    fun enableLocation() = locationRequests.emit(true)

    fun reset() = backRequests.emit(true)

    fun pop() = backRequests.emit(false)

    /** Brings the profile and the followed participants up to date from the server. */
    fun refreshData() {
        viewModelScope.launch {
            refreshProfile()
            SharedHelpers.unwrapResource(participantsRepository.refreshFollowingList())
        }
    }

    fun refreshParticipation() = refreshData()

    /** Creates the user's profile for the open event; the button shows loading meanwhile. */
    fun createProfile() {
        createProfileState.value = ButtonState(true)
        viewModelScope.launch {
            SharedHelpers.unwrapResource(profileRepository.updateProfile(emptyMap()))
            createProfileState.value = ButtonState(false)
        }
    }

    /** The timeline of the event has opened: the profile prompt is checked. */
    fun showOnboardingPart(eventId: Long) {
        viewModelScope.launch { StartupTasks(this@MainViewModel, 4).run() }
    }

    data class ButtonState(val isLoading: Boolean)

    private class ScreenDirections(override val actionId: Int, override val arguments: Bundle) : NavDirections
}
