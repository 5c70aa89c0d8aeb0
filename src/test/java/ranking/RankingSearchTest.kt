/*
 * Drives RankingViewModel's search over a StandInStack's api and database. Each step sets
 * queryInput, waits in settle for searchJob to end, then reads mergedResults. Two characters leave
 * the results null. "chl" matches only participant 103 and clears searchState. An empty query
 * gives an empty list rather than null.
 */
package ranking

import android.app.Application
import android.os.Looper
import app.prefs.AppPreferences
import app.repository.RaceRepository
import app.repository.RankingRepository
import app.repository.StandInStack
import nu.veldezo.event_core.data.model.Participant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The ranking list's search (ranking 1001 of the stand-in's seed): from three characters on, by name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RankingSearchTest {
    private val stack = StandInStack()
    private val viewModel = RankingViewModel(
        RankingRepository(stack.api(), stack.db.rankingsDao(), stack.db.rankingDao(), stack.db.articleDao(), stack.db.participantDao()),
        RaceRepository(stack.api(), stack.db.raceDao(), stack.db.poiDao()),
    )

    @After
    fun close() = stack.close()

    /**
     * Idles the main looper every 20 ms until searchJob is no longer active, or for at most 10 s.
     * A last idle then delivers any value posted as the job ended.
     */
    private fun settle() {
        val until = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (viewModel.searchJob?.isActive == true && System.currentTimeMillis() < until)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun searchStartsAtThreeCharactersAndMatchesTheName() {
        AppPreferences.setSelectedEventId(1)
        // Ranking 1001 of event 1 is the one searched.
        viewModel.pendingId = 1001
        // The observer keeps mergedResults active, so its value is computed and readable here.
        viewModel.mergedResults.observeForever {}

        viewModel.queryInput.value = "ch"
        settle()
        // Below three characters no search runs, so no value was ever set.
        assertNull(viewModel.mergedResults.value)

        viewModel.queryInput.value = "chl"
        settle()
        assertEquals(listOf(103L), viewModel.mergedResults.value!!.map { (it as Participant).id })
        assertEquals(false, viewModel.searchState.value)

        viewModel.queryInput.value = ""
        settle()
        // Clearing the query resets the results to an empty list, not to null.
        assertEquals(emptyList<Any?>(), viewModel.mergedResults.value)
    }
}
