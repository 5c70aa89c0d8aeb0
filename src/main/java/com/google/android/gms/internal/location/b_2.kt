package com.google.android.gms.internal.location

import android.location.Location
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.gps_tracking.LastGpsPassing
import service.PassingStrategy

/**
 * Distance tracking: adds up the distance between the fixes since the last passed loop and passes
 * the next loop once the loop's distance from the start is covered.
 */
class b_2(val sport: Sport, val splits: List<TimingLoop>) : PassingStrategy {
    private var fromLoopId: Long? = null
    private var previous: Location? = null
    var travelled = 0.0

    override fun passedLoop(location: Location, lastPassing: LastGpsPassing): TimingLoop? {
        val from = lastPassing.timeline
        if (from.id != fromLoopId) {
            fromLoopId = from.id
            travelled = 0.0
            previous = null
        }
        previous?.let { travelled += it.distanceTo(location) }
        previous = location
        val next = splits.sortedBy { it.distance }.firstOrNull { it.distance > from.distance } ?: return null
        return if (from.distance + travelled >= next.distance) next else null
    }
}
