package app.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.ViewModelBase
import app.chat.coroutine.TaskCoroutine
import app.livedata.SingleLiveEvent
import app.prefs.AppPreferences
import app.repository.ProfileRepository
import app.repository.SettingsRepository
import app.util5.AppUtils
import event.state.EventState
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.ProfileRole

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
    private val updateEvent = SingleLiveEvent(3)
    val updateEvents = updateEvent
    private val finishEvent = SingleLiveEvent(3)
    val finishEvents = finishEvent

    /**
     * Skipping ends the flow. With an event a task is launched, and without one the finish event
     * fires at once. Otherwise the flow advances one step.
     */
    fun onNextClicked(fromSkip: Boolean) {
        if (fromSkip) {
            if (EventState.hasEvent()) {
                viewModelScope.launch(block = TaskCoroutine(this, null, 29))
            } else {
                AppUtils.emitTrue(finishEvent)
            }
        } else {
            // A null step counts as 0, so the next step is 1.
            val current = step.value ?: 0
            setStep(current + 1)
        }
    }

    fun setStep(next: Int) {
        val current = stepState.value
        // Assigning only on change keeps observers from being notified again for the same step.
        if (current == null || current != next) {
            stepState.value = next
        }
    }
}
