package nu.veldezo.event_core.data.model

import nu.veldezo.event_core.R

/**
 * Each constant supplies, through unitResId, the string resource shown as its unit symbol.
 */
enum class UnitDistance(val unitResId: Int) {
    KILOMETERS(R.string.unit_kilometers),
    MILES(R.string.unit_miles),
}
