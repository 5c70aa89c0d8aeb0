package app.list.model

/** A stored GPS ping (the gps_ping table's row). */
typealias GpsPing = nu.veldezo.event_core.data.db.model.GpsPingEntity
