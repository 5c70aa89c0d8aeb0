/*
 * Holds elevation samples and participant positions together as one TrackingMapBase item.
 */
package app.tracking.map

import nu.veldezo.event_core.data.remote.response.ElevationData

data class ElevationItem(
    val elevationData: List<ElevationData>,
    val participantPositions: List<ParticipantPosition>
) : TrackingMapBase()
