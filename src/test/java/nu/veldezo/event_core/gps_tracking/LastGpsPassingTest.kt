package nu.veldezo.event_core.gps_tracking

import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.TimingLoopType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The speed rule that decides whether a GPS passing at the next loop is believable. */
class LastGpsPassingTest {
    private val start = ZonedDateTime.parse("2026-04-12T09:00:00+02:00")
    private val loop3k = TimingLoop(1, "3 km", TimingLoopType.SPLIT, 3000.0, 52.0, 4.0)
    private val loop5k = TimingLoop(2, "5 km", TimingLoopType.SPLIT, 5000.0, 52.1, 4.1)

    @Test
    fun speedIsDistanceBetweenLoopsOverElapsedSeconds() {
        val last = LastGpsPassing(loop3k, start, 3.0)
        assertEquals(5.0, last.getSpeedSince(loop5k, start.plusSeconds(400)), 1e-9)
        // A passing at the same instant counts as one millisecond, not a division by zero.
        assertEquals(2_000_000.0, last.getSpeedSince(loop5k, start), 1e-6)
    }

    @Test
    fun onlyARiseAboveTheSportThresholdIsInvalid() {
        val last = LastGpsPassing(loop3k, start, 3.0)
        // 5.0 m/s after 3.0: a rise of 2.0, under running's 4.2.
        assertTrue(last.isSpeedValid(loop5k, start.plusSeconds(400), Sport.RUNNING))
        // 10.0 m/s: a rise of 7.0.
        assertFalse(last.isSpeedValid(loop5k, start.plusSeconds(200), Sport.RUNNING))
        // The same rise is fine for a faster sport's threshold, and any drop is valid.
        assertTrue(last.isSpeedValid(loop5k, start.plusSeconds(200), Sport.OTHER_SPORTS))
        assertTrue(LastGpsPassing(loop3k, start, 50.0).isSpeedValid(loop5k, start.plusSeconds(400), Sport.SWIMMING))
    }
}
