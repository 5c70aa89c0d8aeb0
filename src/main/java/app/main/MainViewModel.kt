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
import app.editprofile.ui.AnalyticsTracker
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
import app.repository.RemoteCallRequest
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
import gc.F_2
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventAlert
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Route
import nu.veldezo.event_core.data.model.Split
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.shared.analytics.Analytics

class MainViewModel(
    private val application: Application,
    private val savedState: SavedStateHandle,
    private val pushTokenRepository: RemoteCallRequest,
    private val profileRepository: ProfileRepository,
    internal val participantsRepository: ParticipantRepository,
    private val eventRepository: EventRepository,
    private val notificationsRepository: NotificationRepository,
    private val settingsRepository: SettingsRepository,
    private val gpsLiveTrackingRepository: GpsLiveTrackingSessionRepository,
    supabaseAuthenticationRepository: AuthHolder,
    private val gpsPingRepository: GpsPingRepository,
    private val syncService: MessageViewHolderFactory,
    private val gpsSyncService: StartupEventLoader,
    private val moshi: F_2,
    private val analytics: AnalyticsTracker,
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

    private val mutableNotificationActions = LiveEvent<NotificationAction>(1)
    val notificationActions = mutableNotificationActions

    /**
     * Filtering repeats here means the switchMap below re-runs only when the profile value
     * actually changes.
     */
    private val profileLiveData = this.profileRepository.getProfile().distinctUntilChanged()

    internal val mutableParticipant = LiveEvent<Participant>(1)
    val participant = mutableParticipant

    val profileFlow = profileLiveData.switchMap(ProfileSwitchMapper(0, this)).distinctUntilChanged()

    val gpsTrackingState = gpsLiveTrackingRepository.observeTracking().map(SdkSetupLambda(5))

    private val participantsFlow = this.participantsRepository.getParticipants()
    /**
     * Both properties expose the same participants flow, one as LiveData bound to viewModelScope
     * and one as the raw flow.
     */
    val participantsLiveData = AppUtils.asLiveData(participantsFlow, viewModelScope, 5000L)
    val participantsState = participantsFlow

    val startupState: StartupState?
    val startTimeMillis: Long

    init {
        val savedStateHandle = this.savedState
        // A missing key or JSON that fails to parse leaves startupState null instead of failing
        // construction.
        val startupState = savedStateHandle.get<String>("startup_state")?.let { stateJson ->
            try {
                this.moshi.a(StartupState::class.java).b(stateJson)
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
        SharedHelpers.unwrapResource(this.pushTokenRepository.register(pushToken))
    }

    suspend fun onSignedIn(updateProfile: Boolean) {
        this.analytics.client.setUserProperty(
            "signed_in",
            false.toString(),
            listOf(Analytics.Provider.FIREBASE)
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
        // The identifier is written only when absent, so repeated sign-ins keep the same value.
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
        if (participant.isLinked) {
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
}
