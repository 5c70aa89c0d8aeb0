package pincodesettings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.live.LiveEvent
import app.repository.ProfileRepository
import base.ViewModelBase
import kotlinx.coroutines.launch
import nu.veldezo.event_core.R
import nu.veldezo.shared.data.network.Status

/**
 * The profile's pin code setting: four digits are entered, then entered again to confirm, and the
 * confirmed code is saved on the profile.
 */
class PinCodeViewModel(private val profileRepository: ProfileRepository) : ViewModelBase() {
    /** The status text: first entry or confirmation. */
    val participantLive = MutableLiveData(R.string.settings_pin_code_status_first_entry)

    /** The digits entered so far. */
    val pinLive = MutableLiveData("")

    val loadingLive = MutableLiveData(false)

    /** A string resource id of the error to show, or null. */
    val errorLive = MutableLiveData<Int?>(null)

    /** Fires once the pin code is saved. */
    val pinCodeLoginEvent = LiveEvent<Unit>()

    private var firstEntry: String? = null

    fun addDigit(digit: Int) {
        val pin = pinLive.value.orEmpty()
        if (pin.length >= PIN_LENGTH) return
        val next = pin + digit
        pinLive.value = next
        if (next.length == PIN_LENGTH) onComplete(next)
    }

    fun removeDigit() {
        pinLive.value = pinLive.value.orEmpty().dropLast(1)
    }

    fun clear() {
        pinLive.value = ""
    }

    private fun onComplete(pin: String) {
        val first = firstEntry
        when {
            first == null -> {
                firstEntry = pin
                pinLive.value = ""
                participantLive.value = R.string.settings_pin_code_status_confirm
            }
            first != pin -> {
                // A confirmation that differs starts over from the first entry.
                firstEntry = null
                pinLive.value = ""
                participantLive.value = R.string.settings_pin_code_status_first_entry
                errorLive.value = R.string.settings_pin_code_mismatch
            }
            else -> save(pin)
        }
    }

    private fun save(pin: String) {
        viewModelScope.launch {
            loadingLive.value = true
            val result = profileRepository.updateProfile(mapOf("pincode" to pin))
            loadingLive.value = false
            if (result.status == Status.SUCCESS) {
                pinCodeLoginEvent.emit(Unit)
            } else {
                firstEntry = null
                pinLive.value = ""
                participantLive.value = R.string.settings_pin_code_status_first_entry
                errorLive.value = R.string.error_general
            }
        }
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
