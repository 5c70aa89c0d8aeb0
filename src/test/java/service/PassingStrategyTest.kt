package service

import android.location.Location
import com.bumptech.glide.load.engine.c_2
import com.google.android.gms.internal.location.b_2
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.TimingLoopType
import nu.veldezo.event_core.gps_tracking.LastGpsPassing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** When the two GPS passing strategies report the next timing loop as passed. */
@RunWith(RobolectricTestRunner::class)
class PassingStrategyTest {
    private val start = TimingLoop(1, "Start", TimingLoopType.START, 0.0, 52.0, 4.0)
    private val split = TimingLoop(2, "1 km", TimingLoopType.SPLIT, 1000.0, 52.009, 4.0)
    private val finish = TimingLoop(3, "Finish", TimingLoopType.FINISH, 2000.0, 52.018, 4.0)
    private val loops = listOf(finish, start, split)
    private val fromStart = LastGpsPassing(start, ZonedDateTime.now(), 0.0)

    private fun fix(latitude: Double) = Location("gps").apply { this.latitude = latitude; longitude = 4.0 }

    @Test
    fun distanceStrategyPassesTheNextLoopOnceItsDistanceIsCovered() {
        val strategy = b_2(Sport.RUNNING, loops)
        assertNull(strategy.passedLoop(fix(52.0), fromStart))
        // About 556 m north: not yet at 1 km.
        assertNull(strategy.passedLoop(fix(52.005), fromStart))
        // About 1.1 km covered in all.
        assertEquals(split, strategy.passedLoop(fix(52.010), fromStart))
        // After the passing the count starts again from the split.
        val fromSplit = LastGpsPassing(split, ZonedDateTime.now(), 3.0)
        assertNull(strategy.passedLoop(fix(52.011), fromSplit))
        assertEquals(0.0, strategy.travelled, 0.0)
    }

    @Test
    fun timelineStrategyPassesTheNextLoopWithinItsRadius() {
        val strategy = c_2(Sport.RUNNING, loops, loops)
        // Next to the finish, but the split comes first.
        assertNull(strategy.passedLoop(fix(52.018), fromStart))
        // About 33 m from the split.
        assertEquals(split, strategy.passedLoop(fix(52.0087), fromStart))
        // The last loop has no loop after it.
        assertNull(strategy.passedLoop(fix(52.018), LastGpsPassing(finish, ZonedDateTime.now(), 3.0)))
    }
}
