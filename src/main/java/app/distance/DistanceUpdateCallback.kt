package app.distance

import java.time.Duration
import nu.veldezo.event_core.data.model.ReplayPassing

/** Works out, for a passing in the replay, the distance covered (metres) and the time it took. */
typealias DistanceUpdateCallback = suspend (ReplayPassing) -> Pair<Double, Duration>
