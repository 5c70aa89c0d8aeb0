/*
 * Checks that the live passings of event 1 fetched from StandInStack's server are split by race,
 * and that the weather alert view model refuses to start without a date. The repository reads and
 * writes the stack's database through its DAOs and calls its API, and event 1 must be selected
 * before the fetch.
 */
package app.tracking.map

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import app.prefs.AppPreferences
import app.repository.LivePassingRepository
import app.repository.StandInStack
import app.repository.WeatherRepository
import app.weather.WeatherAlertViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tracking map's live passings of event 1 (participant 101 passed 10 km and 25 km in race 11). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LivePassingsTest {
    /**
     * A new stack comes with each test instance and is closed after each test.
     */
    private val stack = StandInStack()

    @After
    fun close() = stack.close()

    @Test
    fun eachRaceGetsItsOwnLivePassings() = runBlocking {
        AppPreferences.setSelectedEventId(1)
        val repository = LivePassingRepository(
            stack.db.gpsPingDao(), stack.db.participantDao(), stack.db.participantPassingsDao(), stack.api(), stack.api(),
        )
        // Two passings come back in total; the seed has both for participant 101 in race 11.
        assertEquals(2, repository.fetchLivePassings().size)
        // asFlow().first() suspends until the LiveData emits, so this reads what the fetch stored,
        // ids 801 then 802.
        assertEquals(listOf(801L, 802L), repository.getLivePassingForRace(11).asFlow().first().map { it.id })
        // Race 12 gets an empty list rather than race 11's passings.
        assertTrue(repository.getLivePassingForRace(12).asFlow().first().isEmpty())
    }

    /** The weather alert sheet is opened for a date; without one it can't start. */
    @Test(expected = IllegalArgumentException::class)
    fun weatherAlertsNeedADate() {
        // An empty SavedStateHandle carries no date, so the constructor throws the
        // IllegalArgumentException the annotation expects.
        WeatherAlertViewModel(SavedStateHandle(), WeatherRepository(stack.api(), stack.db.weatherDao()))
    }
}
