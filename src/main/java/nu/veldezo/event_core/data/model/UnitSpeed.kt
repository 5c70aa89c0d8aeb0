/*
 * Speed units, each giving the string resource shown as its unit symbol.
 */
package nu.veldezo.event_core.data.model

import nu.veldezo.event_core.R

enum class UnitSpeed(val unitResId: Int) {
    KILOMETERS_PER_HOUR(R.string.unit_kilometers_per_hour),
    MILES_PER_HOUR(R.string.unit_miles_per_hour),
}
