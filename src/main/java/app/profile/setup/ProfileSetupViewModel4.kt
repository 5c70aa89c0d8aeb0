package app.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.ViewModelBase
import app.live.LiveEvent as SingleLiveEvent
import app.prefs.AppPreferences
import app.repository.ProfileRepository
import app.repository.SettingsRepository
import event.state.EventState
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.shared.data.network.Status

class ProfileSetupViewModel4(
    profileRepository: ProfileRepository,
    settingsRepository: SettingsRepository
) : ViewModelBase() {
    val profileRepository: ProfileRepository = profileRepository
    /**
     * Falls back to PARTICIPANT when no role has been stored.
     */
    var role = AppPreferences.getSelectedRole() ?: ProfileRole.PARTICIPANT
    private val stepState = MutableLiveData(0)
    val step: LiveData<Int> = stepState

    /** The page of the setup pager shown now (the step). */
    val currentPage: LiveData<Int> get() = step

    private val lastPageState = MutableLiveData(false)
    /** Whether the page shown is the last one, so the next button finishes the setup. */
    val isLastPage: LiveData<Boolean> = lastPageState

    fun setLastPage(isLast: Boolean) {
        lastPageState.value = isLast
    }
    private val updateEvent = SingleLiveEvent<Pair<Int, Boolean>>(3)
    val updateEvents = updateEvent
    private val finishEvent = SingleLiveEvent<Boolean>(3)
    val finishEvents = finishEvent

    /**
     * Skipping ends the flow. With an event a task is launched, and without one the finish event
     * fires at once. Otherwise the flow advances one step.
     */
    fun onNextClicked(fromSkip: Boolean) {
        if (fromSkip) {
            if (EventState.hasEvent()) {
                viewModelScope.launch { completeProfileSetup() }
            } else {
                isShowingInitialSetup = false
                finishEvent.emit(true)
            }
        } else {
            // A null step counts as 0, so the next step is 1.
            val current = step.value ?: 0
            setStep(current + 1)
        }
    }

    // The names the setup screens use
    val updates = updateEvents
    val finishes = finishEvents

    /** The start number entered on its step; sent when the setup completes. */
    var startNumber: String? = null

    /** The participant flavours of the role step (a camera operator follows the participant flow). */
    var profileRoleParticipant = false
    var profileRoleCamera = false

    /** Whether the setup is offered when the app starts; skipping it turns this off. */
    var isShowingInitialSetup: Boolean
        get() = AppPreferences.defaultPreferences.getBoolean("show_initial_profile_setup", true)
        set(value) = AppPreferences.defaultPreferences.edit().putBoolean("show_initial_profile_setup", value).apply()

    fun nextStep() = onNextClicked(false)

    /** The role step's choice: remembered for the event and sent when the setup completes. */
    fun selectRole(selected: ProfileRole) {
        role = selected
        AppPreferences.setSelectedRole(selected)
    }

    fun setOrganizerProfile() = selectRole(ProfileRole.ORGANIZER)

    fun updateStartNumber(number: String) {
        startNumber = number.takeIf { it.isNotBlank() }
    }

    private val pincodeSetupEvent = SingleLiveEvent<Unit>(3)
    /** Asks the setup screen to let the user set a pin code for the private profile. */
    val pincodeSetupEvents = pincodeSetupEvent

    fun showPincodeSetup() = pincodeSetupEvent.emit(Unit)

    /** A pin code was set for the profile on the privacy step; the setup goes on. */
    fun savePincode() = nextStep()

    /** The choices of the setup for the event: the role picked (a participant or camera operator by its flag) and the start number. */
    fun eventSettings(): Map<String, Any?> {
        val picked = if (profileRoleCamera) ProfileRole.CAMERA else if (profileRoleParticipant) ProfileRole.PARTICIPANT else role
        return mapOf("role" to picked.name.lowercase()) + (startNumber?.let { mapOf("start_number" to it) } ?: emptyMap())
    }

    /** Sends the choices of the setup (role and start number for the event) and ends the setup; a failed save leaves it open. */
    suspend fun completeProfileSetup() {
        if (profileRepository.updateProfile(mapOf("event_settings" to eventSettings())).status != Status.SUCCESS) return
        isShowingInitialSetup = false
        finishEvent.emit(true)
    }

    /** True while the setup checks the profile on the server. */
    val checking = MutableLiveData(false)

    fun prepare() {
        checking.value = true
    }

    fun finish() {
        checking.value = false
    }

    fun setStep(next: Int) {
        val current = stepState.value
        // Assigning only on change keeps observers from being notified again for the same step.
        if (current == null || current != next) {
            stepState.value = next
        }
    }

    /** The pager moved to [position] (the setup fragment's page callback): that page is now the step. */
    fun onPageSelected(position: Int) = setStep(position)

    /** A page is done: opened on its own ([editMode]) that ends the flow, inside the setup it moves on a step. */
    fun complete(editMode: Boolean) = onNextClicked(editMode)
}
