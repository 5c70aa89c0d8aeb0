package model

/** A unit setting (speed, distance or temperature unit), saved by its name. */
typealias UnitType = Enum<*>
