package followpincode

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.live.LiveEvent
import app.repository.ParticipantRepository
import base.ViewModelBase
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.launch
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Participant
import remote.Resource
import nu.veldezo.shared.data.network.Status

/**
 * Following a participant that is protected by a pin code: the digits typed on the number pad
 * make up the code, a complete code is sent with the follow request, a wrong one shows the error.
 */
class PinCodeViewModel(private val participantRepository: ParticipantRepository) : ViewModelBase() {

    /** The participant to follow: the screen's argument, or the one a scanned QR code names. */
    val participantId = AtomicLong(0)

    private val digits = StringBuilder()

    /** The code as typed so far. */
    val pinInput = MutableLiveData("")

    /** A complete code, handed on once. */
    val pinDigits = LiveEvent<String>()

    val loading = MutableLiveData(false)

    /** True after the server refused the code; typing again clears it. */
    val pinError = MutableLiveData(false)

    /** The participant that is followed now. */
    val participantLookup = LiveEvent<Participant>()

    /** The screen closes; nothing asks for it here. */
    val events = LiveEvent<Unit>()

    /** The QR scanner opens, to read the participant from their code. */
    val scanQr = LiveEvent<Unit>()

    /** Why a code was refused, as a string resource: a wrong code, or another failure. */
    val pinMessage = LiveEvent<Int>()

    fun addDigit(digit: String) {
        if (digits.length >= PIN_LENGTH) return
        digits.append(digit)
        pinError.value = false
        pinInput.value = digits.toString()
        if (digits.length == PIN_LENGTH) pinDigits.emit(digits.toString())
    }

    /** Adds the digit of a number key; the same as adding its text. */
    fun addDigit(digit: Int) = addDigit(digit.toString())

    fun removeDigit() {
        if (digits.isNotEmpty()) digits.setLength(digits.length - 1)
        pinInput.value = digits.toString()
    }

    /** Sends the code with the follow request of the participant. */
    fun lookUpParticipant(pin: String) {
        viewModelScope.launch {
            loading.value = true
            val result: Resource<Participant> = participantRepository.submitPincode(participantId.get(), pin)
            loading.value = false
            val participant = result.data
            if (result.status == Status.SUCCESS && participant != null) {
                participantLookup.emit(participant)
            } else {
                digits.setLength(0)
                pinInput.value = ""
                pinError.value = true
                pinMessage.emit(if (result.error?.statusCode == 403) R.string.pin_code_wrong else R.string.error_something_went_wrong)
            }
        }
    }

    /** The QR scanner's result: the participant its code names. */
    fun onQrCodeScanned(result: Bundle) {
        participantId.set(result.getLong("extra_participant_id", participantId.get()))
    }

    fun scanQrCode() {
        scanQr.emit(Unit)
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
