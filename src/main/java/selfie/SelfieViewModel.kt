package selfie

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.live.LiveEvent
import app.repository.ParticipantRepository
import app.repository.SelfieRepository
import appcontext.AppContextHolder
import client.plugin.AnalyticsEvent
import editprofile.ScreenTracker
import event.state.EventState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.SelfieOverlay
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The selfie screen: the event's overlays, the one previewed, the participation the selfie is for,
 * the picture taken and its upload.
 */
class SelfieViewModel(
    private val selfieRepository: SelfieRepository,
    participantRepository: ParticipantRepository,
    val analytics: ScreenTracker,
) : ViewModel() {

    /** The event's overlays: its live overlay when the event has one. */
    val overlays: LiveData<List<SelfieOverlay>> = EventState.eventFlow.map { event ->
        listOfNotNull(event?.overlayType?.let { SelfieOverlay(it.ordinal.toLong(), null, isDynamic = true) })
    }

    /** The participation the selfie is for: the first participant followed. */
    val participationSelected: LiveData<Participant?> =
        participantRepository.getFollowingParticipants().map { it.firstOrNull() }

    private val _overlaySelected = MutableLiveData<SelfieOverlay?>(null)

    /** The overlay previewed; the camera is closed while one is. */
    val overlaySelected: LiveData<SelfieOverlay?> = _overlaySelected

    /** The picture taken; the details sheet shows while it is set. */
    val _selfieSelected = MutableLiveData<Uri?>(null)
    val selfieSelected: LiveData<Uri?> = _selfieSelected

    private var possibleFinisher = false

    val alertLiveData = LiveEvent<SelfieAlert>()

    /** The id of the profile's own participant (null without one), as the profile gives it. */
    val participantLiveData = MutableLiveData<Long?>(null)

    /** True while a picture is taken or stored; the screen shows its loading overlay. */
    val isBusy = MutableLiveData(false)

    /** Whether the flash (the camera's torch) is on. */
    val flashOn = MutableLiveData(false)

    /** The picture taken, shown over the camera with its share buttons; null gives the camera back. */
    val pictureBitmap = MutableLiveData<Bitmap?>(null)

    /** Where the picture taken is stored; null until it is (the shares then store it first). */
    var imageUri: Uri? = null

    /** The stored picture, to share on the event's timeline. */
    val timelineShareRequests = LiveEvent<Uri>()

    /** The stored picture, to share with friends. */
    val friendsShareRequests = LiveEvent<Uri>()

    /** Stores [bitmap] as a JPEG in the app's cache, then hands its address to [callback]; without a picture nothing happens. */
    fun saveBitmap(bitmap: Bitmap?, callback: (Uri) -> Any?) {
        bitmap ?: return
        viewModelScope.launch {
            val file = withContext(Dispatchers.IO) {
                File(AppContextHolder.appContext.cacheDir, "selfie_${System.currentTimeMillis()}.jpg")
                    .also { out -> out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
            }
            val uri = Uri.fromFile(file)
            imageUri = uri
            callback(uri)
        }
    }

    /** The overlay the picture is taken with: the one previewed. */
    val overlay: SelfieOverlay?
        get() = _overlaySelected.value

    /** Takes the stored picture as the selfie; the details sheet shows it. */
    fun onSelfieSaved(uri: Uri) {
        _selfieSelected.value = uri
    }
    val finishFlash = LiveEvent<Unit>()
    val selfieSent = LiveEvent<Unit>()

    /**
     * The overlay the preview pager shows (the pager hands its items untyped): swiping to another
     * page previews that overlay.
     */
    var selectedOverlay: Any?
        get() = _overlaySelected.value
        set(value) {
            if (value is SelfieOverlay && value != _overlaySelected.value) _overlaySelected.value = value
        }

    fun selfieOverlaySelected(overlay: SelfieOverlay?) {
        _overlaySelected.value = overlay
    }

    /** Closes the overlay preview, which gives the camera back. */
    fun selfieClosed() {
        analytics.tracker.track(AnalyticsEvent("selfie_close"))
        _overlaySelected.value = null
    }

    fun showSelfieTips() {
        alertLiveData.emit(SelfieAlert(R.string.selfie_tips, R.string.selfie_tips_message))
    }

    fun possibleFinisherChanged(isChecked: Boolean) {
        possibleFinisher = isChecked
    }

    /** Says whether a participation is there to send the selfie for. */
    fun onCheckLocationClicked() {
        alertLiveData.emit(
            if (participationSelected.value != null) {
                SelfieAlert(R.string.selfie_check_location, R.string.selfie_location_ready)
            } else {
                SelfieAlert(R.string.selfie_check_location, R.string.selfie_no_participation)
            }
        )
    }

    /** Uploads the picture taken for the selected participation. */
    fun sendSelfie() {
        val uri = _selfieSelected.value ?: return
        val participant = participationSelected.value ?: return onCheckLocationClicked()
        viewModelScope.launch {
            val sent = runCatching {
                val bytes = withContext(Dispatchers.IO) {
                    AppContextHolder.appContext.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
                }
                selfieRepository.selfieApi.uploadSelfie(
                    EventState.eventId,
                    participant.id,
                    possibleFinisher.toString().toRequestBody("text/plain".toMediaType()),
                    bytes.toRequestBody("image/jpeg".toMediaType()),
                )
            }.isSuccess
            finishFlash.emit(Unit)
            if (sent) {
                analytics.tracker.track(AnalyticsEvent("selfie_sent"))
                _selfieSelected.value = null
                selfieSent.emit(Unit)
            } else {
                alertLiveData.emit(SelfieAlert(R.string.selfie_send, R.string.selfie_send_failed))
            }
        }
    }
}
