package app.tracking.map

/** A row of the tracking map's list: a participant (ParticipantItem) or the elevation profile (ElevationItem). */
typealias TrackingListItem = Any
