package units

import nu.veldezo.event_core.data.model.UnitDistance

/** Metres in one unit of distance (a kilometre or a mile). */
val UnitDistance.length: Double get() = paceFactor * 1000.0
