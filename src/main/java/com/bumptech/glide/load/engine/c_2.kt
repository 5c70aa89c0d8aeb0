package com.bumptech.glide.load.engine

import android.location.Location
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.gps_tracking.LastGpsPassing
import service.PassingStrategy

/**
 * Timeline tracking: passes the next loop of the timeline once a fix comes within [RADIUS_METERS]
 * of the loop's position.
 */
class c_2(val sport: Sport, val timeline: List<TimingLoop>, val splits: List<TimingLoop>) : PassingStrategy {
    override fun passedLoop(location: Location, lastPassing: LastGpsPassing): TimingLoop? {
        val next = timeline.sortedBy { it.distance }
            .firstOrNull { it.distance > lastPassing.timeline.distance } ?: return null
        val result = FloatArray(1)
        Location.distanceBetween(location.latitude, location.longitude, next.latitude, next.longitude, result)
        return if (result[0] <= RADIUS_METERS) next else null
    }

    companion object {
        const val RADIUS_METERS = 50f
    }
}
