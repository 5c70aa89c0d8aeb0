package app.transforms

import app.tracking.map.GpsTrackingData
import app.tracking.map.TrackingState
import nu.veldezo.event_core.data.model.Race

/**
 * The GPS tracking view model's LiveData mappings, chosen by [kind]: 22 and 23 take the tracked
 * participant's and race's ids, 24 the race's loops while the tracking panel shows, 25 whether a
 * map item is selected.
 */
class LiveDataMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        22 -> (value as GpsTrackingData?)?.participantId
        23 -> (value as GpsTrackingData?)?.raceId
        24 -> {
            val (race, state) = value as Pair<*, *>
            if ((state as TrackingState?)?.showPlayerPanel == true) (race as Race?)?.timingLoops.orEmpty() else emptyList()
        }
        else -> value != null
    }
}
