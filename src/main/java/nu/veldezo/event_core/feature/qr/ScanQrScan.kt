package nu.veldezo.event_core.feature.qr

import android.util.Base64
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.ProfileQr
import nu.veldezo.shared.data.network.Status

/**
 * Checks a code read by the scanner. A profile's QR code holds its pin code and participant id as
 * JSON in Base64 (see the profile QR screen); the pair is submitted like a typed pin code, and the
 * participant it gives becomes the scan result. Each code is checked once per visit of the screen
 * (the camera reads the same code many times a second), and none while another is being checked.
 */
fun ScanQrViewModel.onCodeScanned(code: String?) {
    if (code == null || code == scannedCode || loading.value == true) return
    scannedCode = code
    val qr = parseProfileQr(code)
    val pinCode = qr?.pinCode
    if (qr == null || pinCode == null || qr.participantId == -1L) {
        errorInput.value = R.string.qr_scan_invalid
        return
    }
    loading.value = true
    viewModelScope.launch {
        val result = participantsRepository.submitPincode(qr.participantId, pinCode)
        loading.value = false
        val participant = result.data
        if (result.status == Status.SUCCESS && participant != null) {
            scanResultInput.value = participant
        } else {
            errorInput.value = R.string.qr_scan_failed
        }
    }
}

/** The profile QR payload of [code], null when the code is not one. */
private fun ScanQrViewModel.parseProfileQr(code: String): ProfileQr? = runCatching {
    val json = String(Base64.decode(code, Base64.NO_WRAP), Charsets.UTF_8)
    moshi.adapter(ProfileQr::class.java).fromJson(json)
}.getOrNull()
