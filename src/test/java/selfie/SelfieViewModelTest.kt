package selfie

import android.app.Application
import android.net.Uri
import android.os.Looper
import api.SelfieApi
import app.prefs.AppPreferences
import app.repository.ParticipantRepository
import app.repository.SelfieRepository
import app.repository.StandInStack
import appcontext.AppContextHolder
import editprofile.ScreenTracker
import analytics.AnalyticsTracker
import client.plugin.AnalyticsEvent
import java.io.File
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.R
import nu.veldezo.shared.analytics.Provider
import okhttp3.RequestBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.Storage

/** Sending a selfie: it needs a followed participation, then the picture goes up for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelfieViewModelTest {
    private val stack = StandInStack()
    /**
     * This repository shares the stack's database, so the participation stored by submitPincode
     * reaches the view model.
     */
    private val participants = ParticipantRepository(stack.api(), stack.db.participantDao(), stack.db.livePassingDao(), stack.db.mellaRelStatsHolder(), stack.db.gpsPingDao())
    /**
     * Each upload is recorded as event id, participant id and the image's size in bytes.
     */
    private val uploads = mutableListOf<Triple<Long, Long, Int>>()
    private val api = object : SelfieApi {
        override suspend fun updateFollowerCount(id: Long, eventId: Long): List<Map<String, Any?>> = emptyList()
        override suspend fun uploadSelfie(eventId: Long, participantId: Long, possibleFinisher: RequestBody, image: RequestBody) {
            // Writing the body into a Buffer measures the bytes actually sent; 300 means the whole
            // picture.
            uploads += Triple(eventId, participantId, Buffer().also { image.writeTo(it) }.size.toInt())
        }
        override suspend fun deleteSelfie(selfieId: Long) = Unit
    }
    private val tracker = object : AnalyticsTracker {
        override fun track(event: AnalyticsEvent) = Unit
        override fun setUserProperty(name: String, value: String?, providers: List<Provider>) = Unit
    }
    private val viewModel = SelfieViewModel(SelfieRepository(api), participants, ScreenTracker(tracker, 28))
    private val alerts = mutableListOf<Int>()
    private var sent = 0

    @Before
    fun setUp() {
        Storage.shouldBackupPreferences.edit().putString("unique_identifier", "device-1").commit()
        AppPreferences.setSelectedEventId(1)
        AppContextHolder.appContext = RuntimeEnvironment.getApplication()
        // Without observers the LiveData would not be active. The alerts list collects message
        // resource ids, and sent counts each emission.
        viewModel.participationSelected.observeForever { }
        viewModel.alertLiveData.observeForever { alerts += it.message }
        viewModel.selfieSent.observeForever { sent++ }
        // 300 bytes, matching the size asserted after upload.
        val picture = File.createTempFile("selfie", ".jpg").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        // Sets the backing value directly, in place of picking a picture.
        viewModel._selfieSelected.value = Uri.fromFile(picture)
    }

    @After
    fun close() = stack.close()

    /**
     * A do-while loop, so at least one 20 ms pass always runs. It stops when until holds or after
     * 10 s, and does not fail by itself on timeout.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!until() && System.currentTimeMillis() < end)
    }

    @Test
    fun withoutAParticipationNothingIsSent() {
        // A single pass lets work started by the observers deliver before sending.
        settle { true }
        viewModel.sendSelfie()
        settle { alerts.isNotEmpty() }
        assertEquals(listOf(R.string.selfie_no_participation), alerts)
        assertEquals(0, uploads.size)
    }

    @Test
    fun thePictureGoesUpForTheFollowedParticipant() {
        // Blocks until 102 is followed with its pin code, so the participation is stored before
        // waiting for it.
        runBlocking { participants.submitPincode(102, "4321") }
        settle { viewModel.participationSelected.value != null }
        viewModel.sendSelfie()
        settle { sent > 0 }
        // Event 1 from setUp, participant 102, and all 300 bytes of the picture.
        assertEquals(listOf(Triple(1L, 102L, 300)), uploads)
        // After a successful send, the selection is cleared.
        assertEquals(null, viewModel.selfieSelected.value)
    }
}
