/*
 * Runs ParticipantRepository against StandInServer and its in-memory event database. A device
 * identifier and a selected event are set before each test. The pin test shows that a refused pin
 * leaves nothing stored, while the right pin stores a followed participant. The list test follows
 * one participant, clears the selected event and takes the server's following list.
 */
package app.repository

import android.app.Application
import app.prefs.AppPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storage.Storage

/** Following participants of event 1 as an anonymous device; participant 102 has pin code 4321. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParticipantRepositoryTest {
    private val stack = StandInStack()
    private val repository = ParticipantRepository(
        stack.api(), stack.db.participantDao(), stack.db.livePassingDao(), stack.db.mellaRelStatsHolder(), stack.db.gpsPingDao(),
    )

    @Before
    fun device() {
        // commit writes the identifier synchronously, so it is stored before the first request of
        // the test.
        Storage.shouldBackupPreferences.edit().putString("unique_identifier", "device-1").commit()
        AppPreferences.setSelectedEventId(1)
    }

    @After
    fun close() = stack.close()

    @Test
    fun wrongPinCodeIsRefusedAndTheRightOneFollows() = runBlocking {
        assertEquals(403, repository.submitPincode(102, "0000").error?.statusCode)
        assertNull(repository.loadParticipant(102))
        assertTrue(repository.submitPincode(102, "4321").data!!.isFollowing)
        assertTrue(repository.loadParticipant(102)!!.isFollowing)
    }

    /** Without an open event the server's following list across events replaces the stored one. */
    @Test
    fun followingListIsStoredAcrossEvents() = runBlocking {
        // An empty pin must be accepted for participant 101, since the following list read
        // afterwards holds exactly that participant.
        repository.submitPincode(101, "")
        AppPreferences.setSelectedEventId(null)
        assertEquals(listOf(101L), repository.refreshFollowingList().data!!.participants.map { it.id })
        assertTrue(repository.loadParticipant(101)!!.isFollowing)
    }
}
