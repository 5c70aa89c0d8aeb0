package ranking

import analytics.AnalyticsTracker
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.prefs.AppPreferences
import app.repository.RaceRepository
import app.repository.RankingRepository
import app.repository.StandInStack
import client.plugin.AnalyticsEvent
import editprofile.ScreenTracker
import nu.veldezo.shared.analytics.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Which race and ranking the ranking tab opens with (event 1: marathon 11 with ranking 1001, 10K 12 with 1002). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RankingStartTest {
    private val stack = StandInStack()
    /**
     * Drops every event and user property, so screen tracking reports nothing.
     */
    private val noAnalytics = object : AnalyticsTracker {
        override fun track(event: AnalyticsEvent) {}
        override fun setUserProperty(name: String, value: String?, providers: List<Provider>) {}
    }

    /**
     * Set before each test, so the view model loads event 1's races.
     */
    @Before
    fun openEvent() = AppPreferences.setSelectedEventId(1)

    @After
    fun close() = stack.close()

    private fun open(): RankingViewModel2 {
        val viewModel = RankingViewModel2(
            SavedStateHandle(),
            RaceRepository(stack.api(), stack.db.raceDao(), stack.db.poiDao()),
            RankingRepository(stack.api(), stack.db.rankingsDao(), stack.db.rankingDao(), stack.db.articleDao(), stack.db.participantDao()),
            ScreenTracker(noAnalytics, 24),
        )
        // At most 10 s of 20 ms looper passes. If raceIdInput is still null by then, open returns
        // anyway and the assertions fail.
        val until = System.currentTimeMillis() + 10_000
        while (viewModel.raceIdInput.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel
    }

    @Test
    fun opensTheRaceViewedLastWithItsRanking() {
        // Race 12 is event 1's 10K, so it is kept along with its ranking 1002.
        AppPreferences.setLastViewedRace(12)
        val viewModel = open()
        assertEquals(12L, viewModel.rankingIdInput.value)
        assertEquals(1002L, viewModel.raceIdInput.value)
    }

    @Test
    fun opensTheFirstRaceWhenTheLastViewedIsNotOneOfTheEvent() {
        // Race 21 is not among event 1's races, so the choice falls back to marathon 11.
        AppPreferences.setLastViewedRace(21)
        val viewModel = open()
        assertEquals(11L, viewModel.rankingIdInput.value)
        assertEquals(1001L, viewModel.raceIdInput.value)
        // Only the chosen race's rankings are listed.
        assertEquals(listOf(1001L), viewModel.rankingsInput.value!!.map { it.id })
    }
}
