package startnumber

import editprofile.ScreenTracker as AnalyticsTracker
import app.repository.ProfileRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.data.network.Status
import base.ViewModelBase
import errors.NetworkErrorHandler
import events.toLiveEvent
import combine.LiveDataCombiner.combine as combineLatest
import analytics.AnalyticsParams
import client.plugin.AnalyticsEvent

class StartNumberViewModel(
    val profileRepository: ProfileRepository,
    val analytics: AnalyticsTracker
) : ViewModelBase() {

    val startNumberInput = MutableLiveData<String>()
    /**
     * Repeated equal inputs are dropped, so observers see each value once.
     */
    val startNumber = startNumberInput.distinctUntilChanged()

    val navigation = MutableLiveData<Any>()
    val navigationLive: LiveData<Any> = navigation

    private val loading = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = loading

    private val refresh = MutableLiveData<Boolean>()
    val refreshState = refresh.toLiveEvent()

    /**
     * Navigation changes only re-trigger this; the value is true exactly when the input is
     * non-blank.
     */
    val connectState = combineLatest(startNumberInput, navigationLive).map { (input, _) ->
        !input.isNullOrBlank()
    }

    // The names the start number sheet reads
    val isLoading: LiveData<Boolean> = loadingLive
    val canConnect: LiveData<Boolean> = connectState

    /** The linked participant, once connecting succeeded. */
    val connected: LiveData<Connected> = MediatorLiveData<Connected>().apply {
        addSource(navigation) { if (it is Connected) value = it }
    }

    /** The server refused the start number. */
    val invalidStartNumber: LiveData<ConnectError> = MediatorLiveData<ConnectError>().apply {
        addSource(navigation) { if (it is ConnectError) value = it }
    }

    // The names the edit-profile start number screen reads
    /** The text in the input. */
    val startNumberValue: MutableLiveData<String> = startNumberInput

    val canActionButton: LiveData<Boolean> = connectState

    /** Shows the clear button while there is text. */
    val isClearVisible: LiveData<Boolean> = startNumberInput.map { !it.isNullOrEmpty() }

    /** Fires once the start number is saved and linked, and the screen may close. */
    val dismiss: LiveData<Connected> = connected.toLiveEvent()

    /** The refusal of the last save, if any. */
    val isEditPasswordError: LiveData<ConnectError> = invalidStartNumber

    // The names the profile setup's start number step reads
    /** Whether the last check refused the start number. */
    val startNumberError: LiveData<Boolean> = navigation.map { it is ConnectError }

    /** The line under the input: why the start number was refused, or none. */
    val message: LiveData<String?> = navigation.map { (it as? ConnectError)?.let { error -> "Start number not accepted (${error.code})" } }

    /** Whether the start number is linked to a participant. */
    val isAvailable: LiveData<Boolean> = navigation.map { it is Connected }

    /** Takes the typed text as the start number. */
    fun onStartNumberInput(text: String) = setStartNumber(text)

    /** Saves the start number in the input. */
    fun editStartNumber() = connect()

    /** Starts from the start number the profile has, and its link state. */
    fun setProfile(profile: Profile) {
        profile.eventSettings?.startNumber?.let { startNumberInput.value = it }
        onProfileLoaded(profile)
    }

    fun setStartNumber(text: CharSequence) {
        startNumberInput.value = text.toString().trim()
    }

    fun requestRefresh() {
        refresh.value = true
    }

    fun onProfileLoaded(profile: Profile) {
        val participant = profile.participant
        // A requested start number without a participant is PendingConnection; any other
        // non-participating profile is NotConnected.
        navigation.value = when {
            !profile.isParticipating -> {
                val requestedStartNumber = profile.eventSettings?.startNumber
                if (requestedStartNumber != null && participant == null) {
                    PendingConnection
                } else {
                    NotConnected
                }
            }
            else -> Connected(participant!!)
        }
    }

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    fun startLoading() = setLoading(true)

    fun stopLoading() = setLoading(false)

fun connect() {
    viewModelScope.launch {
        startLoading()
        // Sent as {"event_settings": {"start_number": input}}; a null input is sent as null.
        val data = mutableMapOf(
            "start_number" to startNumberInput.value
        )

        val result = profileRepository.updateProfile(
            mapOf(
                "event_settings" to data
            )
        )
        when (result.status) {
            Status.SUCCESS -> {
                val profile = result.data
                val participant = profile?.participant
                analytics.tracker.track(AnalyticsEvent("connect_start_number_result_success", AnalyticsParams()))
                // Connected only when the returned participant carries the number just entered;
                // otherwise the link is still pending.
                if (participant != null && participant.startNumber == startNumberInput.value) {
                    navigation.value = Connected(participant)
                } else {
                    navigation.value = PendingConnection
                }
            }

            // An ERROR result without an error object produces no navigation, only the loading
            // stop.
            Status.ERROR -> result.error?.let { error ->
                analytics.tracker.track(AnalyticsEvent("connect_start_number_result_failure", AnalyticsParams()))
                // Only 409 and 422 reach the screen as ConnectError; other codes go to the shared
                // handler.
                when (error.statusCode) {
                    409 -> {
                        navigation.value = ConnectError(error.statusCode)
                    }

                    422 -> {
                        navigation.value = ConnectError(error.statusCode)
                    }

                    else -> NetworkErrorHandler.handle(error)
                }
            }
        }
        // Runs after either status.
        stopLoading()
    }
}
}
