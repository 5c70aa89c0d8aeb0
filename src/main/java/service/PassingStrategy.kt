package service

import android.location.Location
import nu.veldezo.event_core.gps_tracking.LastGpsPassing
import nu.veldezo.event_core.data.model.TimingLoop

/** Decides from GPS fixes when the tracked participant passes the next timing loop. */
interface PassingStrategy {
    /** The loop after [lastPassing]'s that [location] passes, or null while none is reached. */
    fun passedLoop(location: Location, lastPassing: LastGpsPassing): TimingLoop?
}
