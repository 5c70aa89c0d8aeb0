/*
 * Groups two enums in the companion object: the kinds of quantity a value can describe, and the
 * measurement system with a lowercase raw string for each. Both enums keep an UNKNOWN fallback.
 */
package nu.veldezo.event_core.utils

class UnitConverter {

    companion object {

        enum class UnitType {
            DISTANCE, SPEED, TEMPERATURE, VOLUME, TIME_DISTANCE, PRESSURE, UNKNOWN
        }

        enum class UnitMeasurementType(val rawValue: String) {
            METRIC("metric"),
            IMPERIAL("imperial"),
            UNKNOWN("unknown")
        }
    }
}
