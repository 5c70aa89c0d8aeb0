/*
 * Follows participant 102 of event 1 by typing a pin on PinCodeViewModel, first with a wrong code
 * and then the right one. Before each test a device identifier is stored in backup preferences and
 * event 1 is selected. type feeds digits one at a time and returns the last value pinDigits
 * emitted; awaitAnswer waits for a lookup to finish. Each lookup has to be awaited before its
 * error, input or followed participant is read.
 */
package followpincode

import android.app.Application
import android.os.Looper
import app.prefs.AppPreferences
import app.repository.ParticipantRepository
import app.repository.StandInStack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.Storage

/** Following participant 102 of event 1 (pin code 4321) from the number pad. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinCodeViewModelTest {
    private val stack = StandInStack()
    private val viewModel = PinCodeViewModel(
        ParticipantRepository(stack.api(), stack.db.participantDao(), stack.db.livePassingDao(), stack.db.mellaRelStatsHolder(), stack.db.gpsPingDao()),
    ).apply { participantId.set(102) }

    @Before
    fun device() {
        // commit writes at once, so the identifier is stored before any lookup.
        Storage.shouldBackupPreferences.edit().putString("unique_identifier", "device-1").commit()
        AppPreferences.setSelectedEventId(1)
    }

    @After
    fun close() = stack.close()

    private fun type(code: String): String {
        var complete = ""
        // The observer keeps pinDigits active, and complete holds its latest value.
        viewModel.pinDigits.observeForever { complete = it }
        code.forEach { viewModel.addDigit(it.toString()) }
        return complete
    }

    /**
     * A lookup finishes off the test thread, so real time must pass while the main looper is idled
     * to deliver its results.
     */
    private fun awaitAnswer() {
        val until = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (viewModel.loading.value == true && System.currentTimeMillis() < until)
    }

    @Test
    fun aWrongCodeIsClearedAndShownTheRightOneFollows() {
        // The fifth digit of "00009" is dropped: pinDigits keeps only four.
        assertEquals("0000", type("00009"))
        viewModel.lookUpParticipant("0000")
        awaitAnswer()
        assertEquals(true, viewModel.pinError.value)
        // A wrong code sets pinError and clears pinInput.
        assertEquals("", viewModel.pinInput.value)

        var followed: Long? = null
        viewModel.participantLookup.observeForever { followed = it.id }
        // The code type returns is fed straight into the lookup.
        viewModel.lookUpParticipant(type("4321"))
        awaitAnswer()
        assertEquals(102L, followed)
        // The accepted code leaves pinError false.
        assertTrue(viewModel.pinError.value == false)
    }
}
