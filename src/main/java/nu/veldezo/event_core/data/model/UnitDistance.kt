package nu.veldezo.event_core.data.model

import nu.veldezo.event_core.R

/**
 * Each constant supplies, through unitResId, the string resource shown as its unit symbol;
 * [paceFactor] turns a pace per kilometre into a pace per unit.
 */
enum class UnitDistance(val unitResId: Int, val paceFactor: Double) {
    KILOMETERS(R.string.unit_kilometers, 1.0),
    MILES(R.string.unit_miles, 1.609344),
}
